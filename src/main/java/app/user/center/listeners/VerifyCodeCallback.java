/*
 * Completes an SMS verification code request on the login screen. It always dismisses the loading
 * dialog; on success it moves focus to the code input, disables the request button and starts a
 * LoginVerifyCodeTimer.
 */
package app.user.center.listeners;

import app.ui.about.DefaultLoadingDialog;

import com.wellevan.shouzhang.base.user.api.GetVerifyCodeResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterLoginFragment;

import java.util.Objects;

public final class VerifyCodeCallback implements UserHelper.GetVerifyCodeListener {

    public final UserCenterLoginFragment fragment;
    public final DefaultLoadingDialog dialog;

    public VerifyCodeCallback(UserCenterLoginFragment fragment, DefaultLoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onTaskDone(boolean success, GetVerifyCodeResult result) {
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        // On failure the button stays enabled, so the user can request a code again.
        if (success) {
            fragment.smsCodeInput.requestFocus();
            fragment.getSmsButton.setEnabled(false);
            new LoginVerifyCodeTimer(fragment, 90000L, 1000L).start();
        }
    }

}
