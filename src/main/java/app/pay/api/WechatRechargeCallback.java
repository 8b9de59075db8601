/*
 * Handles the WeChat recharge reply. A status 200 body with its payment fields goes to the
 * listener as true. Any other outcome reports false with null, then showError for a bad body or
 * UserHelper.handleFailure for a transport failure. The listener may be null.
 */
package app.pay.api;

import android.app.Activity;

import com.wellevan.shouzhang.base.user.api.UserHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WechatRechargeCallback implements Callback<WechatPayResponse> {
    public final ApiUtils.WechatPayListener callback;
    public final Activity activity;

    public WechatRechargeCallback(ApiUtils.WechatPayListener callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<WechatPayResponse> call, Response<WechatPayResponse> response) {
        WechatPayResponse body = response.body();
        // A null body counts as failure, so the listener never receives a null body with true.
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
    public void onFailure(Call<WechatPayResponse> call, Throwable t) {
        // Network failures notify the listener first, then let UserHelper react.
        if (callback != null) {
            callback.onResult(false, null);
        }
        UserHelper.handleFailure(activity);
    }
}
