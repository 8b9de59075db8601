/*
 * Holds the pay API's result listener types and an error helper. The helper copies this API's
 * status code and desc into a UserHelper BaseResult, so error dialogs share UserHelper's handling.
 */
package app.pay.api;

import android.app.Activity;

import com.wellevan.shouzhang.base.user.api.BaseResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;

/**
 * The pay API callbacks' listener types, and their error dialog: UserHelper's, given this API's
 * response envelope (status_code, desc) in UserHelper's form.
 */
public final class ApiUtils {

    /** A null response (no body) shows UserHelper's connection-failed dialog. */
    public static void showError(Activity activity, BaseResponse response) {
        BaseResult result = null;
        if (response != null) {
            result = new BaseResult();
            // The envelopes name the field differently: statusCode maps to status_code.
            result.status_code = response.statusCode;
            result.desc = response.desc;
        }
        UserHelper.handleError(activity, result);
    }

    /** success=false always comes with a null response. */
    public interface DeleteUserListener {
        void onResult(boolean success, DeleteUserResponse response);
    }

    /**
     * Each listener gets a success flag plus the parsed response of its call.
     */
    public interface PreCheckListener {
        void onResult(boolean success, PreCheckResponse response);
    }

    public interface ResetPasswordListener {
        void onResult(boolean success, ResetPasswordResponse response);
    }

    public interface SyncNotifyListener {
        void onResult(boolean success, SyncNotifyResponse response);
    }

    public interface WechatConfigListener {
        void onResult(boolean success, WechatConfigResponse response);
    }

    public interface WechatLoginListener {
        void onResult(boolean success, WechatLoginResponse response);
    }

    public interface WechatPayListener {
        void onResult(boolean success, WechatPayResponse response);
    }
}
