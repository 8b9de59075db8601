/*
 * Wraps the app server's user account and payment endpoints, so screens can log in, log out,
 * delete an account, buy coins or VIP time and refresh the stored profile. Every public request
 * method follows one path: getUserService builds a Retrofit client, the call is enqueued, and its
 * response either updates the stored user state in UserInfo or is passed to handleError and
 * handleFailure, which show dialogs. The clients share no objects, only the session cookies
 * persisted through UserInfo as JSON, so a login made with one client is seen by the next. State
 * changes are announced through LocalBroadcastManager intents (logged in, logged out, user info
 * updated), and ads are switched on or off with the account state. Callers get each outcome
 * through a listener in which success true always comes with a non-null result and false always
 * with null.
 */
package com.wellevan.shouzhang.base.user.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.data.CoinsItem;
import com.wellevan.shouzhang.base.user.data.GoodsItem;
import com.wellevan.shouzhang.base.user.data.UserInfo;
import com.wellevan.shouzhang.base.user.data.VipItem;

import d.j.a.m.u.dialog.DismissDialogListener;
import d.j.a.m.u.dialog.OpenFragmentClickListener;
import d.j.a.m.u.dialog.WifiSettingsClickListener;
import com.lib.module.ad.AdIdHelper;
import ads.provider.AdManager;
import app.pay.api.UserPrefs;
import app.base.Constants;
import remotedata.list.AppInfoUtils;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no fields; every method is static, and all lasting state lives in UserInfo, UserPrefs and
 * AdManager, so calls can be made from any screen in any order.
 */
public class UserHelper {
    /**
     * Builds a fresh client on each request; the session still carries over because cookies are
     * read from storage on every call.
     */
    private static UserService getUserService(final Context context) {
        return createService(context, UserService.class);
    }

    /** A Retrofit service of the app's server with the user's session cookies (also app.pay.api.PayApi). */
    public static <T> T createService(final Context context, Class<T> service) {
        // A new OkHttpClient per service, so no connection pool or in-memory cookie store is
        // shared between services; the cookie jar below is what links them.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Persists cookies through UserInfo instead of keeping them in memory, so a session
        // survives process restarts and is visible to every service built here.
        okHttpClientBuilder.cookieJar(new CookieJar() {
            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> ret_cookies;
                ret_cookies = new ArrayList<>();
                String cookies = UserInfo.getCookie(context);
                if (!TextUtils.isEmpty(cookies)) {
                    // Restores the list from the JSON written by saveFromResponse, using a
                    // TypeToken so Gson knows the element type of the generic list.
                    ret_cookies = new Gson().fromJson(cookies, new TypeToken<ArrayList<Cookie>>() {
                    }.getType());
                }
                return ret_cookies;
            }

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // A cookie replaces the stored one of its name; the others, the session among them, stay.
                List<Cookie> stored = loadForRequest(url);
                // Matching is by name only, ignoring domain and path. Example: stored [session=a,
                // lang=x] and a response setting [lang=y] gives [session=a, lang=y], with the
                // replaced cookie moved to the end; if one response sets the same name twice, the
                // later one wins.
                for (Cookie cookie : cookies) {
                    for (Iterator<Cookie> it = stored.iterator(); it.hasNext(); ) {
                        if (it.next().name().equals(cookie.name()))
                            it.remove();
                    }
                    stored.add(cookie);
                }
                // The whole merged list is written back at once, so the next loadForRequest from
                // any client sees it.
                String json = new Gson().toJson(stored);
                UserInfo.setCookie(context, json);
            }
        });
        // The client is built only after the cookie jar is set, so every call made through this
        // Retrofit instance goes through it.
        OkHttpClient okHttpClient = okHttpClientBuilder.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpClient);
        // Because responses are delivered here, the callbacks in this class can build and show
        // AlertDialogs directly.
        builder.callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(context)); // the main thread, as on Android, wherever it runs
        builder.addConverterFactory(GsonConverterFactory.create());
        // Relative paths declared on the service interface are resolved against this base.
        builder.baseUrl(Constants.BASE_URL);
        Retrofit retrofit = builder.build();
        // Retrofit generates an implementation of the given interface; callers in this class use
        // it only through enqueue, never execute.
        return retrofit.create(service);
    }

    /**
     * Phone login. On success it marks the user as logged in by phone, copies the result into
     * UserInfo, broadcasts the login with the user id and then reports success. A response that
     * asks for a verify code is also reported as success without logging in, so the caller must
     * inspect the result to tell the two apart.
     */
    public static void login(final Activity activity, final String phone_num, String pwd, String verify_code, final LoginListener listener) {
        try {
            // Read before the request is built; if this or any other argument throws, the catch
            // below reports failure to the listener without a dialog.
            final AdIdHelper.Info adInfo = AdIdHelper.getInfo();
            // Arguments are positional: package name, phone, hashed password, stored device id,
            // the id from AdIdHelper, device model and the verify code, which may be whatever the
            // caller has, the call does not check it.
            getUserService(activity.getApplicationContext()).login(
                    activity.getApplicationContext().getPackageName(),
                    phone_num, UserPrefs.hash(pwd).toLowerCase(),
                    UserInfo.getDeviceId(activity.getApplicationContext()),
                    adInfo.id,
                    app.support.util.AppUtil.getDeviceModel(), verify_code
            ).enqueue(new Callback<LoginResult>() {
                @Override
                public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                    LoginResult result = response.body();
                    // A body can be null even on a completed HTTP call (for instance a non-2xx
                    // status or an empty body), so null is tested before isSuccessful.
                    if (result != null && result.isSuccessful()) {
                        UserInfo.setLogin(activity.getApplicationContext(), true);
                        UserInfo.setLoginType(activity.getApplicationContext(), UserInfo.LOGIN_TYPE_PHONE);
                        // The stored info is updated before the broadcast and the listener, so
                        // receivers reading UserInfo see the new account.
                        UserInfo.updateInfoFromLoginResult(activity.getApplicationContext(), result);

                        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity.getApplicationContext());
                        // Receivers registered for this action get the server's user id in the
                        // extra; it goes out only through the app-local broadcast manager.
                        Intent intent = new Intent("com.draveto.module.smartapp.ACTION_LOGGED");
                            intent.putExtra(
                                    "extra_user_id",
                                    result.user_id
                            );
                        broadcastManager.sendBroadcast(intent);
                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        // A null body or any failure other than a verify code request is an error:
                        // the listener hears false first, then handleError shows a dialog (the
                        // network dialog when the body is null).
                        if (result == null || !result.needVerifyCode()) {
                            if (listener != null) {
                                listener.onTaskDone(false, null);
                            }
                            handleError(activity, result);
                        } else {
                            // The verify code case shows no dialog and leaves the login flag
                            // untouched; the caller gets the body so it can ask the user for the
                            // code and call login again.
                            if (listener != null) {
                                listener.onTaskDone(true, response.body());
                            }
                        }
                    }
                }

                // Transport failures (no network, timeout, unparseable body) end here: the
                // listener is told first, then the network error dialog is shown.
                @Override
                public void onFailure(Call<LoginResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or enqueuing the call reach this block, and it
            // shows no dialog.
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * Same flow as login but with a code from the WeChat SDK and no password; the stored login
     * type differs, and every unsuccessful response is treated as an error since there is no
     * verify code branch.
     */
    public static void wechatLogin(final Activity activity, String wechat_code, final WechatLoginListener listener) {
        try {
            final AdIdHelper.Info adInfo = AdIdHelper.getInfo();
            getUserService(activity.getApplicationContext()).wechat_login(
                    activity.getApplicationContext().getPackageName(), wechat_code,
                    UserInfo.getDeviceId(activity.getApplicationContext()),
                    adInfo.id,
                    app.support.util.AppUtil.getDeviceModel()
            ).enqueue(new Callback<WechatLoginResult>() {
                @Override
                public void onResponse(Call<WechatLoginResult> call, Response<WechatLoginResult> response) {
                    WechatLoginResult result = response.body();
                    if (result != null && result.isSuccessful()) {
                        UserInfo.setLogin(activity.getApplicationContext(), true);
                        UserInfo.setLoginType(activity.getApplicationContext(), UserInfo.LOGIN_TYPE_WECHAT);
                        UserInfo.updateInfoFromWechatLoginResult(activity.getApplicationContext(), result);

                        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity.getApplicationContext());
                        Intent intent = new Intent("com.draveto.module.smartapp.ACTION_LOGGED");
                            intent.putExtra(
                                    "extra_user_id",
                                    result.user_id
                            );
                        broadcastManager.sendBroadcast(intent);
                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        if (listener != null) {
                            listener.onTaskDone(false, null);
                        }
                        handleError(activity, result);
                    }
                }

                @Override
                public void onFailure(Call<WechatLoginResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * Logs out on the server; local info is cleared only after the server confirms, so a failed
     * request leaves the user logged in locally.
     */
    public static void Logout(final Activity activity, final LogoutListener listener) {
        try {
            getUserService(activity.getApplicationContext()).logout(
                    activity.getApplicationContext().getPackageName()
            ).enqueue(new Callback<LogoutResult>() {
                @Override
                public void onResponse(Call<LogoutResult> call, Response<LogoutResult> response) {
                    LogoutResult result = response.body();
                    if (result != null && result.isSuccessful()) {
                        // Clears everything UserInfo stores, the saved cookies included, so later
                        // requests go out with no session.
                        UserInfo.clearAllInfo(activity.getApplicationContext());

                        // A logged-out user has no VIP status, so ads are turned back on.
                        AdManager.enableAds();

                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        if (listener != null) {
                            listener.onTaskDone(false, null);
                        }
                        handleError(activity, result);
                    }
                }

                @Override
                public void onFailure(Call<LogoutResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * Forwards jdata unchanged to the server and changes no local state; any refreshed account
     * data must be fetched afterwards, for example with queryUserInfo.
     */
    public static void alipaySyncNotify(final Activity activity, String jdata, final AlipaySyncNotifyListener listener) {
        try {
            getUserService(activity.getApplicationContext()).alipay_sync_notify(
                    activity.getApplicationContext().getPackageName(), jdata
            ).enqueue(new Callback<AlipaySyncNotifyResult>() {
                @Override
                public void onResponse(Call<AlipaySyncNotifyResult> call, Response<AlipaySyncNotifyResult> response) {
                    AlipaySyncNotifyResult result = response.body();
                    if (result != null && result.isSuccessful()) {
                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        if (listener != null) {
                            listener.onTaskDone(false, null);
                        }
                        handleError(activity, result);
                    }
                }

                @Override
                public void onFailure(Call<AlipaySyncNotifyResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * Mirrors Logout: the local account data is wiped and ads re-enabled only when the server
     * reports success.
     */
    public static void deleteUser(final Activity activity, final DeleteUserListener listener) {
        try {
            getUserService(activity.getApplicationContext()).delete(
                    activity.getApplicationContext().getPackageName()
            ).enqueue(new Callback<DeleteUserResult>() {
                @Override
                public void onResponse(Call<DeleteUserResult> call, Response<DeleteUserResult> response) {
                    DeleteUserResult result = response.body();
                    if (result != null && result.isSuccessful()) {
                        UserInfo.clearAllInfo(activity.getApplicationContext());

                        AdManager.enableAds();

                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        if (listener != null) {
                            listener.onTaskDone(false, null);
                        }
                        handleError(activity, result);
                    }
                }

                @Override
                public void onFailure(Call<DeleteUserResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * Requests payment data for buying coins; the same item fields are used by the matching
     * getWeChatPayData overload, which differs only in the endpoint and result type.
     */
    public static void getAliPayData(
            final Activity activity,
            CoinsItem coinsItem,
            final GetAliPayDataListener listener
    ) {
        try {
            // Example: an item with coins 100 gives "coins100"; the description wraps the item
            // name in the app name, like "AppName(Coin pack)".
            String coins = "coins" + coinsItem.coins;
            String desc = String.format(
                    "%s(%s)",
                    AppInfoUtils.getAppName(activity.getApplicationContext()),
                    coinsItem.name
            );
            String count = String.valueOf(coinsItem.coins);
            String price = String.valueOf(coinsItem.price);
            // The remark comes from a coins-specific UserPrefs key, separate from the key used by
            // the VIP overload.
            String remark = UserPrefs.getString(
                    activity.getApplicationContext(), "coins_recharge_remark_info", ""
            );
            // The fourth and fifth service arguments are the days and coin counts: here days are
            // sent as "0" and coins as count, so a 100-coin item sends "0", "100".
            getUserService(activity.getApplicationContext()).app_bl_choose_recharge_type(
                    activity.getApplicationContext().getPackageName(),
                    coins, desc, String.valueOf(0), count, price, remark
            ).enqueue(new Callback<GetAliPayDataResult>() {
                @Override
                public void onResponse(Call<GetAliPayDataResult> call, Response<GetAliPayDataResult> response) {
                    GetAliPayDataResult result = response.body();
                    if (result != null && result.isSuccessful()) {
                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        if (listener != null) {
                            listener.onTaskDone(false, null);
                        }
                        handleError(activity, result);
                    }
                }

                @Override
                public void onFailure(Call<GetAliPayDataResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * VIP overload of getAliPayData: the item's days replace the coin count and a different remark
     * key is read.
     */
    public static void getAliPayData(
            final Activity activity,
            VipItem vipItem,
            final GetAliPayDataListener listener
    ) {
        try {
            String days = "days" + vipItem.days;
            String desc = String.format(
                    "%s(%s)",
                    AppInfoUtils.getAppName(activity.getApplicationContext()),
                    vipItem.name
            );
            String count = String.valueOf(vipItem.days);
            String price = String.valueOf(vipItem.price);
            String remark = UserPrefs.getString(
                    activity.getApplicationContext(), "pay_order_remark_info", ""
            );
            // Compared with the coins overload the two count slots are swapped: a 30-day item
            // sends "30" as the fourth argument and "0" as the fifth, after the type string
            // "days30".
            getUserService(activity.getApplicationContext()).app_bl_choose_recharge_type(
                    activity.getApplicationContext().getPackageName(),
                    days, desc, count, String.valueOf(0), price, remark
            ).enqueue(new Callback<GetAliPayDataResult>() {
                @Override
                public void onResponse(Call<GetAliPayDataResult> call, Response<GetAliPayDataResult> response) {
                    GetAliPayDataResult result = response.body();
                    if (result != null && result.isSuccessful()) {
                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        if (listener != null) {
                            listener.onTaskDone(false, null);
                        }
                        handleError(activity, result);
                    }
                }

                @Override
                public void onFailure(Call<GetAliPayDataResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * Asks the server to send a verify code to the given phone; nothing is stored locally, the
     * caller only learns whether the request was accepted.
     */
    public static void getVerifyCode(final Activity activity, String phone_num, final GetVerifyCodeListener listener) {
        try {
            getUserService(activity.getApplicationContext()).send_sms_verify_code(
                    activity.getApplicationContext().getPackageName(), phone_num
            ).enqueue(new Callback<GetVerifyCodeResult>() {
                @Override
                public void onResponse(Call<GetVerifyCodeResult> call, Response<GetVerifyCodeResult> response) {
                    GetVerifyCodeResult result = response.body();
                    if (result != null && result.isSuccessful()) {
                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        if (listener != null) {
                            listener.onTaskDone(false, null);
                        }
                        handleError(activity, result);
                    }
                }

                @Override
                public void onFailure(Call<GetVerifyCodeResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * Coin purchase through the WeChat payment endpoint; arguments are built exactly as in the
     * coins getAliPayData overload.
     */
    public static void getWeChatPayData(
            final Activity activity,
            CoinsItem coinsItem,
            final GetWeChatPayDataListener listener
    ) {
        try {
            String coins = "coins" + coinsItem.coins;
            String desc = String.format(
                    "%s(%s)",
                    AppInfoUtils.getAppName(activity.getApplicationContext()),
                    coinsItem.name
            );
            String count = String.valueOf(coinsItem.coins);
            String price = String.valueOf(coinsItem.price);
            String remark = UserPrefs.getString(
                    activity.getApplicationContext(), "coins_recharge_remark_info", ""
            );
            getUserService(activity.getApplicationContext()).app_bl_wechat_choose_recharge_type(
                    activity.getApplicationContext().getPackageName(),
                    coins, desc, String.valueOf(0), count, price, remark
            ).enqueue(new Callback<GetWeChatPayDataResult>() {
                @Override
                public void onResponse(Call<GetWeChatPayDataResult> call, Response<GetWeChatPayDataResult> response) {
                    GetWeChatPayDataResult result = response.body();
                    if (result != null && result.isSuccessful()) {
                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        if (listener != null) {
                            listener.onTaskDone(false, null);
                        }
                        handleError(activity, result);
                    }
                }

                @Override
                public void onFailure(Call<GetWeChatPayDataResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * VIP purchase through the WeChat payment endpoint; like the VIP getAliPayData overload, days
     * go in the fourth slot and "0" in the fifth.
     */
    public static void getWeChatPayData(
            final Activity activity,
            VipItem vipItem,
            final GetWeChatPayDataListener listener
    ) {
        try {
            String days = "days" + vipItem.days;
            String desc = String.format(
                    "%s(%s)",
                    AppInfoUtils.getAppName(activity.getApplicationContext()),
                    vipItem.name
            );
            String count = String.valueOf(vipItem.days);
            String price = String.valueOf(vipItem.price);
            String remark = UserPrefs.getString(
                    activity.getApplicationContext(), "pay_order_remark_info", ""
            );
            getUserService(activity.getApplicationContext()).app_bl_wechat_choose_recharge_type(
                    activity.getApplicationContext().getPackageName(),
                    days, desc, count, String.valueOf(0), price, remark
            ).enqueue(new Callback<GetWeChatPayDataResult>() {
                @Override
                public void onResponse(Call<GetWeChatPayDataResult> call, Response<GetWeChatPayDataResult> response) {
                    GetWeChatPayDataResult result = response.body();
                    if (result != null && result.isSuccessful()) {
                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        if (listener != null) {
                            listener.onTaskDone(false, null);
                        }
                        handleError(activity, result);
                    }
                }

                @Override
                public void onFailure(Call<GetWeChatPayDataResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * Public entry that always allows the login dialog; only queryUserCoinsInfo reaches the silent
     * variant.
     */
    public static void handleError(Activity activity, BaseResult result) {
        handleError(activity, result, false);
    }

    /**
     * Turns an unsuccessful or missing body into user feedback; silent matters only for
     * status_code 410, where it suppresses the dialog but still logs out.
     */
    private static void handleError(Activity activity, BaseResult result, boolean silent) {
        // A null body has no desc to show, so it is reported like a network failure.
        if (result == null) {
            handleFailure(activity);
            return;
        }
        AlertDialog.Builder builder;
        // Any code other than 410 shows the server's desc with an OK button and leaves the login
        // state as it is.
        if (result.status_code != 410) {
            builder = new AlertDialog.Builder(activity);
            builder.setMessage(result.desc);
            builder.setPositiveButton(android.R.string.ok, DismissDialogListener.INSTANCE);
        } else {
            // For 410 the local login flag is cleared and logged-out receivers are notified before
            // any dialog, so the app reacts even when silent is true.
            UserInfo.setLogin(activity.getApplicationContext(), false);
            LocalBroadcastManager
                    .getInstance(activity.getApplicationContext())
                    .sendBroadcast(new Intent("com.draveto.module.smartapp.ACTION_LOGOUT"));
            // Returns before a builder exists, so the show call at the end is skipped.
            if (silent) {
                return;
            }
            builder = new AlertDialog.Builder(activity);
            builder.setMessage(result.desc);
            // The positive button opens a screen through OpenFragmentClickListener, so the user
            // can log in again right away.
            builder.setPositiveButton(R.string.base_user_center_login_btn_login, new OpenFragmentClickListener(activity));
        }
        // Shared by both branches; the 410 path reaches it only when not silent.
        builder.create().show();
    }

    /**
     * Shows a fixed network error message whose button goes through WifiSettingsClickListener; it
     * is called from each onFailure and for null bodies, whatever the caller's settings.
     */
    public static void handleFailure(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.base_network_error_connect_failed);
        builder.setPositiveButton(android.R.string.ok, new WifiSettingsClickListener(activity));
        builder.create().show();
    }

    /**
     * phone_num is sent as given; the result is returned but not stored anywhere locally.
     */
    public static void preCheck(final Activity activity, String phone_num, final PreCheckListener listener) {
        try {
            getUserService(activity.getApplicationContext()).pre_check(
                    activity.getApplicationContext().getPackageName(),
                    phone_num
            ).enqueue(new Callback<PreCheckResult>() {
                @Override
                public void onResponse(Call<PreCheckResult> call, Response<PreCheckResult> response) {
                    PreCheckResult result = response.body();
                    // A successful result is only handed to the listener; preCheck changes no
                    // login state.
                    if (result != null && result.isSuccessful()) {
                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        if (listener != null) {
                            listener.onTaskDone(false, null);
                        }
                        handleError(activity, result);
                    }
                }

                @Override
                public void onFailure(Call<PreCheckResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * Shorthand that keeps the login dialog enabled.
     */
    public static void queryUserCoinsInfo(
            final Activity activity,
            final QueryUserInfoListener listener
    ) {
        queryUserCoinsInfo(activity, listener, false);
    }

    /**
     * Refreshes the stored user info with a different pair of flags from queryUserInfo, and sends
     * no broadcast and changes no ad state.
     */
    public static void queryUserCoinsInfo(
            final Activity activity,
            final QueryUserInfoListener listener,
            final boolean disableLoginDialog
    ) {
        try {
            // The two trailing integers are sent as (0, 1) here and as (1, 0) by queryUserInfo;
            // both parse into the same result type.
            getUserService(activity.getApplicationContext()).query_user_bl_pay_info(
                    activity.getApplicationContext().getPackageName(), 0, 1
            ).enqueue(new Callback<QueryUserInfoResult>() {
                @Override
                public void onResponse(Call<QueryUserInfoResult> call, Response<QueryUserInfoResult> response) {
                    QueryUserInfoResult result = response.body();
                    if (result != null && result.isSuccessful()) {
                        // Stored before the listener runs, so the caller can read UserInfo inside
                        // onTaskDone.
                        UserInfo.updateInfoFromQueryUserInfoResult(activity.getApplicationContext(), result);
                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        if (listener != null) {
                            listener.onTaskDone(false, null);
                        }
                        // disableLoginDialog silences only the 410 dialog; other server errors and
                        // null bodies still show a dialog.
                        handleError(activity, result, disableLoginDialog);
                    }
                }

                @Override
                public void onFailure(Call<QueryUserInfoResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    // Network failures show their dialog even when disableLoginDialog is true.
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * Full profile refresh: stores the result, turns ads off for a VIP when they are still on,
     * then broadcasts that user info changed before telling the listener.
     */
    public static void queryUserInfo(final Activity activity, final QueryUserInfoListener listener) {
        try {
            getUserService(activity.getApplicationContext()).query_user_bl_pay_info(
                    activity.getApplicationContext().getPackageName(), 1, 0
            ).enqueue(new Callback<QueryUserInfoResult>() {
                @Override
                public void onResponse(Call<QueryUserInfoResult> call, Response<QueryUserInfoResult> response) {
                    QueryUserInfoResult result = response.body();
                    if (result != null && result.isSuccessful()) {
                        UserInfo.updateInfoFromQueryUserInfoResult(activity.getApplicationContext(), result);
                        // The check against adsEnabled avoids disabling twice; ads are not
                        // re-enabled here for a non-VIP, that happens only in Logout and
                        // deleteUser.
                        if (UserInfo.isVip(activity.getApplicationContext()) && AdManager.adsEnabled) {
                            AdManager.disableAds(activity.getApplicationContext());
                        }
                        // Sent after the store and the ad update, so receivers see the final
                        // state.
                        LocalBroadcastManager
                                .getInstance(activity.getApplicationContext())
                                .sendBroadcast(new Intent("com.draveto.module.smartapp.ACTION_USER_INFO_UPDATED"));
                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        if (listener != null) {
                            listener.onTaskDone(false, null);
                        }
                        handleError(activity, result);
                    }
                }

                @Override
                public void onFailure(Call<QueryUserInfoResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * Fetches the WeChat configuration and only passes it on; nothing is cached here, so each call
     * makes a new request.
     */
    public static void queryWechatConfig(final Activity activity, final QueryWechatConfigListener listener) {
        try {
            getUserService(activity.getApplicationContext()).query_wechat_config(
                    activity.getApplicationContext().getPackageName()
            ).enqueue(new Callback<QueryWechatConfigResult>() {
                @Override
                public void onResponse(Call<QueryWechatConfigResult> call, Response<QueryWechatConfigResult> response) {
                    QueryWechatConfigResult result = response.body();
                    if (result != null && result.isSuccessful()) {
                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        if (listener != null) {
                            listener.onTaskDone(false, null);
                        }
                        handleError(activity, result);
                    }
                }

                @Override
                public void onFailure(Call<QueryWechatConfigResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * Sets a new password using the phone and verify code; on success nothing is stored and the
     * user is not logged in, so a separate login call must follow.
     */
    public static void resetPassword(
            final Activity activity,
            String phone_num,
            String pwd,
            String verify_code,
            final ResetPasswordListener listener
    ) {
        try {
            // Hashed and lowercased the same way as in login, so the new password matches what
            // login sends later.
            getUserService(activity.getApplicationContext()).reset_password(
                    activity.getApplicationContext().getPackageName(),
                    phone_num, UserPrefs.hash(pwd).toLowerCase(),
                    verify_code
            ).enqueue(new Callback<ResetPasswordResult>() {
                @Override
                public void onResponse(Call<ResetPasswordResult> call, Response<ResetPasswordResult> response) {
                    ResetPasswordResult result = response.body();
                    if (result != null && result.isSuccessful()) {
                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        if (listener != null) {
                            listener.onTaskDone(false, null);
                        }
                        handleError(activity, result);
                    }
                }

                @Override
                public void onFailure(Call<ResetPasswordResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * Spends coins on the given goods; the server answers with the updated account, which is
     * stored like a query result, without a broadcast or ad change.
     */
    public static void useCoinsBuy(
            final Activity activity,
            List<GoodsItem> goodsItems,
            final QueryUserInfoListener listener
    ) {
        try {
            // The whole list is sent as one JSON string built with the app's shared Gson; an empty
            // list is sent as "[]".
            getUserService(activity.getApplicationContext()).useCoinsBuy(
                    activity.getApplicationContext().getPackageName(),
                    app.support.util.AppUtil.getGson().toJson(goodsItems)
            ).enqueue(new Callback<QueryUserInfoResult>() {
                @Override
                public void onResponse(Call<QueryUserInfoResult> call, Response<QueryUserInfoResult> response) {
                    QueryUserInfoResult result = response.body();
                    if (result != null && result.isSuccessful()) {
                        // Stores the balance returned after the purchase, so UserInfo reflects the
                        // spent coins before the listener runs.
                        UserInfo.updateInfoFromQueryUserInfoResult(activity.getApplicationContext(), result);
                        if (listener != null) {
                            listener.onTaskDone(true, response.body());
                        }
                    } else {
                        if (listener != null) {
                            listener.onTaskDone(false, null);
                        }
                        handleError(activity, result);
                    }
                }

                @Override
                public void onFailure(Call<QueryUserInfoResult> call, Throwable t) {
                    if (listener != null) {
                        listener.onTaskDone(false, null);
                    }
                    handleFailure(activity);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskDone(false, null);
            }
        }
    }

    /**
     * As with every listener below, success true comes with a non-null result and false with null;
     * callbacks run on the main executor, except failures from the catch blocks, which run on the
     * calling thread.
     */
    public interface PreCheckListener {
        void onTaskDone(boolean success, PreCheckResult result);
    }

    /**
     * success true also covers the case where the server asks for a verify code and the user is
     * not yet logged in.
     */
    public interface LoginListener {
        void onTaskDone(boolean success, LoginResult result);
    }

    public interface WechatLoginListener {
        void onTaskDone(boolean success, WechatLoginResult result);
    }

    public interface AlipaySyncNotifyListener {
        void onTaskDone(boolean success, AlipaySyncNotifyResult result);
    }

    public interface LogoutListener {
        void onTaskDone(boolean success, LogoutResult result);
    }

    public interface DeleteUserListener {
        void onTaskDone(boolean success, DeleteUserResult result);
    }

    public interface GetVerifyCodeListener {
        void onTaskDone(boolean success, GetVerifyCodeResult result);
    }

    public interface GetAliPayDataListener {
        void onTaskDone(boolean success, GetAliPayDataResult result);
    }

    public interface GetWeChatPayDataListener {
        void onTaskDone(boolean success, GetWeChatPayDataResult result);
    }

    /**
     * Shared by queryUserCoinsInfo, queryUserInfo and useCoinsBuy, which all parse the same
     * QueryUserInfoResult.
     */
    public interface QueryUserInfoListener {
        void onTaskDone(boolean success, QueryUserInfoResult result);
    }

    public interface QueryWechatConfigListener {
        void onTaskDone(boolean success, QueryWechatConfigResult result);
    }

    public interface ResetPasswordListener {
        void onTaskDone(boolean success, ResetPasswordResult result);
    }
}
