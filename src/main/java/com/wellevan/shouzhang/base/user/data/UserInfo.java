/*
 * Keeps the signed-in user's state as static accessors over one SharedPreferences file named by
 * PREF_NAME. Login results and server query results are written in through the updateInfoFrom
 * methods, the query and purchase calls forward to UserHelper and report only a success flag, and
 * VIP status is derived from the stored expiry time together with a server-time snapshot. Coins
 * info is also held in a static field that getCoinsInfo fills lazily and clearAllInfo resets.
 */
package com.wellevan.shouzhang.base.user.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.wellevan.shouzhang.base.user.api.CoinsInfo;
import com.wellevan.shouzhang.base.user.api.LoginResult;
import com.wellevan.shouzhang.base.user.api.PayHistory;
import com.wellevan.shouzhang.base.user.api.QueryUserInfoResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.api.WechatLoginResult;

import com.blankj.utilcode.util.LogUtils;
import app.support.util.AppUtil;
import d.j.a.m.u.userinfo.PayHistoryBuyTimeComparator;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UserInfo {
    public static final String PREF_NAME = "user_info_pref";

    public static final String KEY_IS_LOGIN = "key_is_login";
    public static final String KEY_CREATE_TIMESTAMP = "key_create_timestamp";
    public static final String KEY_COINS_REMAINING = "key_coins_remaining";
    public static final String KEY_COINS_IS_RECHARGED = "key_coins_is_recharged";
    public static final String KEY_COINS_INFO = "key_coins_info";
    public static final String KEY_LOGIN_TYPE = "key_login_type";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_COOKIE = "key_cookie";
    public static final String KEY_DEVICE_UUID = "key_device_id";
    public static final String KEY_PHONE_NUMBER = "key_phone_number";
    public static final String KEY_HEAD_IMG_URL = "key_head_img_url";
    public static final String KEY_WECHAT_NICKNAME = "key_wechat_nickname";
    public static final String KEY_EXPIRE_TIME = "key_expire_time";
    public static final String KEY_SERVER_TIME = "key_server_time";
    public static final String KEY_CURRENT_TIME = "key_current_time";
    public static final String KEY_ELAPSED_REALTIME = "key_elapsed_realtime";

    /**
     * In-memory copy of the stored coins info; set on read or on update, and reset by clearAllInfo
     * so a later read goes back to preferences.
     */
    private static CoinsInfo cacheCoinsInfo;

    public static final int LOGIN_TYPE_PHONE = 0;
    public static final int LOGIN_TYPE_WECHAT = 1;

    public static String getPhoneNumber(Context context) {
        return getString(context, KEY_PHONE_NUMBER, "");
    }

    public static void setPhoneNumber(Context context, String phoneNumber) {
        setString(context, KEY_PHONE_NUMBER, phoneNumber);
    }

    public static String getWechatNickname(Context context) {
        return getString(context, KEY_WECHAT_NICKNAME, "");
    }

    public static void setWechatNickname(Context context, String wechatNickname) {
        setString(context, KEY_WECHAT_NICKNAME, wechatNickname);
    }

    public static String getHeadImgUrl(Context context) {
        return getString(context, KEY_HEAD_IMG_URL, "");
    }

    public static void setHeadImgUrl(Context context, String headImgUrl) {
        setString(context, KEY_HEAD_IMG_URL, headImgUrl);
    }

    public static String getDeviceId(Context context) {
        return getString(context, KEY_DEVICE_UUID, "");
    }

    public static void setDeviceId(Context context, String deviceId) {
        setString(context, KEY_DEVICE_UUID, deviceId);
    }

    public static String getCookie(Context context) {
        return getString(context, KEY_COOKIE, "");
    }

    public static void setCookie(Context context, String cookie) {
        setString(context, KEY_COOKIE, cookie);
    }

    /**
     * 0 when no user id was stored.
     */
    public static long getUserId(Context context) {
        return getLong(context, KEY_USER_ID, 0);
    }

    public static void setUserId(Context context, long userId) {
        setLong(context, KEY_USER_ID, userId);
    }

    /**
     * Defaults to 0, which equals LOGIN_TYPE_PHONE when nothing was stored.
     */
    public static int getLoginType(Context context) {
        return getInt(context, KEY_LOGIN_TYPE, 0);
    }

    public static void setLoginType(Context context, int loginType) {
        setInt(context, KEY_LOGIN_TYPE, loginType);
    }

    /**
     * Returns the cached object when present; otherwise parses the JSON saved under KEY_COINS_INFO
     * with Gson and caches it. Returns null, without caching, when nothing is stored.
     */
    public static CoinsInfo getCoinsInfo(Context context) {
        if (cacheCoinsInfo != null) {
            return cacheCoinsInfo;
        }
        String coinsInfoInCache = getString(context, KEY_COINS_INFO, "");
        if (TextUtils.isEmpty(coinsInfoInCache)) {
            return null;
        }
        CoinsInfo coinsInfo = AppUtil.getGson().fromJson(coinsInfoInCache, CoinsInfo.class);
        cacheCoinsInfo = coinsInfo;
        return coinsInfo;
    }

    /**
     * Written by updateInfoFromQueryUserInfoResult from coinsInfo.remainingCoins; 0 before any
     * query.
     */
    public static int getRemainingCoins(Context context) {
        return getInt(context, KEY_COINS_REMAINING, 0);
    }

    /**
     * Forwards to UserHelper.useCoinsBuy and reports only the success flag; the
     * QueryUserInfoResult is dropped, and a null listener is allowed.
     */
    public static void buyGoods(Activity activity, List<GoodsItem> goodsList, final QueryUserInfoListener listener) {
        UserHelper.useCoinsBuy(activity, goodsList, new UserHelper.QueryUserInfoListener() {
            @Override
            public void onTaskDone(
                    boolean isSuccess, QueryUserInfoResult result) {
                if (listener != null) {
                    listener.onTaskDone(isSuccess);
                }
            }
        });
    }

    /**
     * Same wrapping as buyGoods, passing true as the third argument to
     * UserHelper.queryUserCoinsInfo.
     */
    public static void queryUserCoinsInfo(
            Activity activity, final QueryUserInfoListener listener) {
        UserHelper
                .queryUserCoinsInfo(activity, new UserHelper.QueryUserInfoListener() {
                    @Override
                    public void onTaskDone(boolean isSuccess, QueryUserInfoResult result) {
                        if (listener != null) {
                            listener.onTaskDone(isSuccess);
                        }
                    }
                }, true);
    }

    public static void queryUserInfo(Activity activity, final QueryUserInfoListener listener) {
        UserHelper.queryUserInfo(activity, new UserHelper.QueryUserInfoListener() {
            @Override
            public void onTaskDone(boolean isSuccess, QueryUserInfoResult result) {
                if (listener != null) {
                    listener.onTaskDone(isSuccess);
                }
            }
        });
    }

    /**
     * Writes server data into preferences in two independent parts: coins info if present, and the
     * membership expiry plus time snapshot if a pay history list is present. Either part is
     * skipped when its field is null, keeping the earlier stored values.
     */
    public static void updateInfoFromQueryUserInfoResult(
            Context context, QueryUserInfoResult queryUserInfoResult) {
        if (queryUserInfoResult.coinsInfo != null) {
            // The cache is replaced together with the stored JSON so getCoinsInfo does not keep
            // returning an older object.
            cacheCoinsInfo = queryUserInfoResult.coinsInfo;

            setInt(context, KEY_COINS_REMAINING, queryUserInfoResult.coinsInfo.remainingCoins);
            setBoolean(context,
                    KEY_COINS_IS_RECHARGED, queryUserInfoResult.coinsInfo.isRecharged()
            );
            String coinsInfoStr = AppUtil.getGson().toJson(queryUserInfoResult.coinsInfo);
            LogUtils.log(3, "coinsInfoStr", coinsInfoStr);
            setString(context, KEY_COINS_INFO, coinsInfoStr);
        }

        if (queryUserInfoResult.pay_history_list != null) {
            // 按购买时间顺序累加充值天数, 计算到期时间
            long expire_time_millis = 0;

            Collections.sort(queryUserInfoResult.pay_history_list,
                    PayHistoryBuyTimeComparator.INSTANCE
            );
            for (int i = 0; i < queryUserInfoResult.pay_history_list.size(); i++) {
                PayHistory payHistory = queryUserInfoResult.pay_history_list.get(i);
                // Both multiplications run in long because of 1000L, so large day counts and
                // second-based timestamps do not overflow int.
                long recharge_millis = payHistory.recharge_days * 1000L * 60 * 60 * 24;
                long buy_ts_millis = payHistory.buy_ts * 1000L;
                // A purchase made before the current expiry extends it; one made after a lapse
                // starts fresh from its buy time. E.g. buy at day 0 for 30 days gives day 30, buy
                // at day 10 for 30 gives day 60, buy at day 100 for 7 gives day 107.
                if (buy_ts_millis < expire_time_millis) {
                    expire_time_millis = expire_time_millis + recharge_millis;
                } else {
                    expire_time_millis = buy_ts_millis + recharge_millis;
                }
            }
            // An empty list stores 0, which isVip and needFetchNewServerTime treat as no
            // membership.
            setLong(context, KEY_EXPIRE_TIME, expire_time_millis);
            // The wall clock, elapsed realtime and server time are recorded at the same moment;
            // isVip adds the elapsed time since this point to the server time, and
            // needFetchNewServerTime compares the wall-clock-to-elapsed offset against this one.
            setLong(context, KEY_CURRENT_TIME, System.currentTimeMillis());
            setLong(context, KEY_ELAPSED_REALTIME, SystemClock.elapsedRealtime());
            // now_ts is in seconds and is stored in milliseconds.
            setLong(context, KEY_SERVER_TIME, queryUserInfoResult.now_ts * 1000L);
        }
    }

    /**
     * Stores the profile fields from a phone login, converting create_ts from seconds to
     * milliseconds; it does not set KEY_IS_LOGIN or the login type, which setLogin and
     * setLoginType handle.
     */
    public static void updateInfoFromLoginResult(Context context, LoginResult loginResult) {
        setUserId(context, loginResult.user_id);
        setDeviceId(context, loginResult.device_uuid);
        setPhoneNumber(context, loginResult.phone_num);
        setHeadImgUrl(context, loginResult.head_img_url);
        setCreateTimestamp(context, loginResult.create_ts * 1000L);
    }

    /**
     * Same as updateInfoFromLoginResult but stores the nickname instead of the phone number.
     */
    public static void updateInfoFromWechatLoginResult(
            Context context, WechatLoginResult loginResult) {
        setUserId(context, loginResult.user_id);
        setDeviceId(context, loginResult.device_uuid);
        setWechatNickname(context, loginResult.wechatNickname);
        setHeadImgUrl(context, loginResult.head_img_url);
        setCreateTimestamp(context, loginResult.create_ts * 1000L);
    }

    public static long getCreateTimestamp(Context context) {
        return getLong(context, KEY_CREATE_TIMESTAMP, 0);
    }

    public static void setCreateTimestamp(Context context, long createTimestamp) {
        setLong(context, KEY_CREATE_TIMESTAMP, createTimestamp);
    }

    private static void clearCache() {
        cacheCoinsInfo = null;
    }

    /**
     * Clears the static cache first, then removes every key in the file, including the login flag,
     * expiry and time snapshot.
     */
    public static void clearAllInfo(Context context) {
        clearCache();

        SharedPreferences.Editor pref = context
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        pref.clear();
        pref.apply();
    }

    public static boolean isRechargedCoins(Context context) {
        return getBoolean(context, KEY_COINS_IS_RECHARGED, false);
    }

    public static boolean isLogin(Context context) {
        return getBoolean(context, KEY_IS_LOGIN, false);
    }

    public static void setLogin(Context context, boolean loginSuccess) {
        setBoolean(context, KEY_IS_LOGIN, loginSuccess);
    }

    /**
     * Estimates the current server time as the server time at sync plus the elapsed realtime since
     * sync, so changing the device wall clock does not affect the result. E.g. server time
     * 1,000,000 ms at sync, 5,000 ms of elapsed realtime since, and expiry 1,003,000 give
     * 1,005,000, not below expiry, so false.
     */
    public static boolean isVip(Context context) {
        long expire_time_millis = getExpireTime(context);
        // 0 means no expiry was ever computed, or the pay history was empty.
        if (expire_time_millis == 0) {
            return false;
        }

        long elapsedRealtimeWhenSyncServerTime = getLong(context, KEY_ELAPSED_REALTIME, 0);
        long mServerTimeWhenSync = getLong(context, KEY_SERVER_TIME, 0);
        long currentRealtime = SystemClock.elapsedRealtime();
        return currentRealtime - elapsedRealtimeWhenSyncServerTime + mServerTimeWhenSync
                < expire_time_millis;
    }

    /**
     * Returns true when the difference between the wall clock and elapsed realtime has moved by
     * more than 60,000 ms since the snapshot, which happens when the wall clock is changed or the
     * device reboots. E.g. an offset of 600,000 at sync and 650,000 now differ by 50,000, so
     * false. Always false with no stored expiry.
     */
    public static boolean needFetchNewServerTime(Context context) {
        long expire_time_millis = getExpireTime(context);
        if (expire_time_millis == 0) {
            return false;
        }

        long currentTimeWhenSync = getLong(context, KEY_CURRENT_TIME, 0);
        long elapsedRealtimeWhenSync = getLong(context, KEY_ELAPSED_REALTIME, 0);

        long currentTimeOffsetWhenSync = currentTimeWhenSync - elapsedRealtimeWhenSync;
        return Math.abs(
                System.currentTimeMillis() - SystemClock.elapsedRealtime()
                        - currentTimeOffsetWhenSync)
                > 60000;
    }

    /**
     * Formats the stored expiry as yyyy/MM/dd in the default locale and time zone; with no expiry
     * stored it formats time 0.
     */
    public static String getExpireDate(Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        String date = sdf.format(new Date(getExpireTime(context)));
        return date;
    }

    public static long getExpireTime(Context context) {
        return getLong(context, KEY_EXPIRE_TIME, 0);
    }

    public static boolean isLifetimeVip(Context context) {
        // 剩余时长超过 50 * 364 天视为终身会员
        return getExpireTime(context) - System.currentTimeMillis() > 1572480000000L;
    }

    /**
     * The typed getters and setters all open the same PREF_NAME file through the application
     * context; the setters use apply, so the change is visible to reads at once while the disk
     * write happens in the background.
     */
    public static boolean getBoolean(Context context, final String key, boolean value) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, value);
    }

    public static void setBoolean(Context context, final String key, boolean value) {
        SharedPreferences.Editor pref = context
                .getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit();
        pref.putBoolean(key, value);
        pref.apply();
    }

    public static int getInt(Context context, final String key, int value) {
        return context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(key, value);
    }

    public static void setInt(Context context, final String key, int value) {
        SharedPreferences.Editor pref = context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        pref.putInt(key, value);
        pref.apply();
    }

    public static long getLong(Context context, final String key, long value) {
        return context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(key, value);
    }

    public static void setLong(Context context, final String key, long value) {
        SharedPreferences.Editor pref = context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        pref.putLong(key, value);
        pref.apply();
    }

    private static String getString(Context context, final String key, String value) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(key, value);
    }

    private static void setString(Context context, final String key, String value) {
        SharedPreferences.Editor pref = context
                .getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit();
        pref.putString(key, value);
        pref.apply();
    }

    /**
     * Callback for the wrappers above, carrying only whether the UserHelper task succeeded.
     */
    public interface QueryUserInfoListener {
        void onTaskDone(boolean success);
    }
}
