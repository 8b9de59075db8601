/*
 * Handles the WeChat login reply. On success it stores the login state and profile fields through
 * UserInfo, broadcasts a logged-in event within the app and then hands the body to the listener. A
 * missing or non-200 body, or a transport failure, reports false with null and shows an error.
 */
package app.pay.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.data.UserInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WechatLoginCallback implements Callback<WechatLoginResponse> {

    public final Activity activity;
    public final ApiUtils.WechatLoginListener callback;

    public WechatLoginCallback(Activity activity, ApiUtils.WechatLoginListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<WechatLoginResponse> call, Response<WechatLoginResponse> response) {
        WechatLoginResponse body = response.body();
        if (body == null || !body.isSuccess()) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            ApiUtils.showError(activity, body);
            return;
        }
        // The login flag and type are written before the profile fields; every write uses the
        // application context, so it does not depend on the activity staying alive.
        UserInfo.setLogin(activity.getApplicationContext(), true);
        UserInfo.setLoginType(activity.getApplicationContext(), UserInfo.LOGIN_TYPE_WECHAT);
        Context context = activity.getApplicationContext();
        UserInfo.setUserId(context, body.userId);
        UserInfo.setDeviceId(context, body.deviceUuid);
        UserInfo.setWechatNickname(context, body.wechatNickname);
        UserInfo.setHeadImgUrl(context, body.headImgUrl);
        // createTs is scaled by 1000 before storing; for example 1500 becomes 1500000, which turns
        // a seconds value into milliseconds. phoneNum and nowTs are not stored.
        UserInfo.setCreateTimestamp(context, body.createTs * 1000);

        // LocalBroadcastManager delivers only to receivers registered in this process, and the
        // broadcast goes out before the listener is called.
        Intent intent = new Intent("com.draveto.module.smartapp.ACTION_LOGGED");
        intent.putExtra("extra_user_id", body.userId);
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);

        if (callback != null) {
            callback.onResult(true, response.body());
        }
    }

    @Override
    public void onFailure(Call<WechatLoginResponse> call, Throwable t) {
        if (callback != null) {
            // Transport failures store nothing and send no broadcast.
            callback.onResult(false, null);
        }
        UserHelper.handleFailure(activity);
    }
}
