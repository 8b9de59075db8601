/*
 * Handles the reply to the account-deletion request. On success it wipes the stored user
 * preferences, turns ads back on and passes the body to the listener. On a bad body or a transport
 * failure it reports false with null and shows an error. The listener may be null.
 */
package app.pay.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.wellevan.shouzhang.base.user.api.UserHelper;

import ads.provider.AdManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteUserCallback implements Callback<DeleteUserResponse> {
    public final ApiUtils.DeleteUserListener callback;
    public final Activity activity;

    public DeleteUserCallback(Activity activity, ApiUtils.DeleteUserListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<DeleteUserResponse> call, Response<DeleteUserResponse> response) {
        DeleteUserResponse body = response.body();
        // A missing body or any status other than 200 is a failure; the listener hears first, then
        // showError runs with the body, which may be null.
        if (body == null || !body.isSuccess()) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            ApiUtils.showError(activity, body);
            return;
        }

        SharedPreferences sp = activity.getApplicationContext()
            .getSharedPreferences("user_info_pref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        // Clears every entry in user_info_pref; apply writes in the background, so the listener
        // may run before the write is on disk.
        editor.clear();
        editor.apply();

        // Ads are re-enabled once the account is deleted, before the listener is told.
        AdManager.enableAds();
        if (callback != null) {
            callback.onResult(true, response.body());
        }
    }

    @Override
    public void onFailure(Call<DeleteUserResponse> call, Throwable t) {
        // Network or conversion failures end here: the listener gets false and null, then
        // UserHelper handles the failure for the activity.
        if (callback != null) {
            callback.onResult(false, null);
        }
        UserHelper.handleFailure(activity);
    }
}
