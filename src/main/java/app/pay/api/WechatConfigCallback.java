/*
 * Handles the WeChat config reply. A status 200 body goes to the listener, whose appId field is
 * then available. Every other outcome reports false with null, then showError for a bad body or
 * UserHelper.handleFailure for a transport failure. The listener may be null.
 */
package app.pay.api;

import android.app.Activity;

import com.wellevan.shouzhang.base.user.api.UserHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WechatConfigCallback implements Callback<WechatConfigResponse> {
    public final ApiUtils.WechatConfigListener callback;
    public final Activity activity;

    public WechatConfigCallback(ApiUtils.WechatConfigListener callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<WechatConfigResponse> call, Response<WechatConfigResponse> response) {
        WechatConfigResponse body = response.body();
        // The listener runs before the error is shown, so it cannot rely on the error display
        // having appeared.
        if (body == null || !body.isSuccess()) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            ApiUtils.showError(activity, body);
            return;
        }

        if (callback != null) {
            callback.onResult(true, response.body());
        }
    }

    @Override
    public void onFailure(Call<WechatConfigResponse> call, Throwable t) {
        // Network failures notify the listener first, then let UserHelper react.
        if (callback != null) {
            callback.onResult(false, null);
        }
        UserHelper.handleFailure(activity);
    }
}
