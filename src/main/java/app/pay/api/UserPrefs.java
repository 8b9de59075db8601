/*
 * Gives static access to the app_prefs SharedPreferences file and forwards questions about the
 * user's state to UserInfo. Reads go through the application context, so any Context works, and
 * writes use apply. queryUser refreshes the user from the server through UserHelper and converts
 * its result to QueryUserResponse by a Gson round trip. getPayApi builds the pay service with the
 * user's session.
 */
package app.pay.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.wellevan.shouzhang.base.user.api.QueryUserInfoResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.data.UserInfo;

import app.support.util.AppUtil;

/**
 * The app's general preferences (privacy approval, first-open time, ads switch...), kept apart
 * from the user's session in user_info_pref.
 */
public class UserPrefs {
    public static final String PREF_NAME = "app_prefs";

    private static SharedPreferences prefs(Context context) {
        // The application context gives every caller the same private file, whichever Context it
        // passes.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply returns before the value reaches disk, though later reads in this process already
        // see it.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean hasKey(Context context, String key) {
        // hasKey and saveString are aliases of contains and putString.
        return contains(context, key);
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    /** Hex MD5 of the text (upper case; the server calls lower-case it). */
    public static String hash(String text) {
        // The result is always 32 hex characters, for any input length.
        return EncryptUtils.encryptMD5ToString(text);
    }

    // The user's state lives in UserInfo (user_info_pref); these read it there.

    public static boolean isVip(Context context) {
        // isVip, isPaidUser, isAdFree and isAdsRemoved all return UserInfo.isVip, so they always
        // agree.
        return UserInfo.isVip(context);
    }

    public static boolean isPaidUser(Context context) {
        return UserInfo.isVip(context);
    }

    public static boolean isAdFree(Context context) {
        return UserInfo.isVip(context);
    }

    public static boolean isAdsRemoved(Context context) {
        return UserInfo.isVip(context);
    }

    public static boolean isLifetimeVip(Context context) {
        return UserInfo.isLifetimeVip(context);
    }

    public static boolean isLoggedIn(Context context) {
        return UserInfo.isLogin(context);
    }

    /** The VIP expiry time, ms. */
    public static long getPaidTime(Context context) {
        // Comes straight from UserInfo's stored expiry; nothing here compares it with the current
        // time.
        return UserInfo.getExpireTime(context);
    }

    /** A long of the user's state (user_info_pref), e.g. key_expire_time. */
    public static long getUserLong(Context context, String key, long defValue) {
        return UserInfo.getLong(context, key, defValue);
    }

    /**
     * Refreshes the user's VIP state from the server (UserHelper.queryUserInfo) and reports it.
     */
    public static void queryUser(Activity activity, final TaskDoneListener listener) {
        UserHelper.queryUserInfo(activity, new UserHelper.QueryUserInfoListener() {
            @Override
            public void onTaskDone(boolean success, QueryUserInfoResult result) {
                // A null listener skips the conversion, but the server query still runs.
                if (listener != null) {
                    Gson gson = AppUtil.getGson();
                    // Serialises the UserHelper result to JSON and reads it back as
                    // QueryUserResponse, so fields map by their JSON names and fields with no
                    // match keep their defaults.
                    listener.onResult(success, result == null ? null : gson.fromJson(gson.toJson(result), QueryUserResponse.class));
                }
            }
        });
    }

    public static void queryUserInfo(Activity activity, TaskDoneListener listener) {
        // queryUserInfo and setLoginStateListener both only start queryUser; neither keeps the
        // listener after that one answer.
        queryUser(activity, listener);
    }

    public static void setLoginStateListener(Activity activity, TaskDoneListener listener) {
        queryUser(activity, listener);
    }

    /** The pay orders' Retrofit service on the app's server, with the user's session. */
    public static PayApi getPayApi(Context context) {
        return UserHelper.createService(context, PayApi.class);
    }

    /** success=false comes with a null response. */
    public interface TaskDoneListener {
        void onResult(boolean success, QueryUserResponse response);
    }

    public interface QueryUserCallback {
        void onPayCallback(boolean finish, QueryUserResponse response);
    }
}
