/*
 * Handles the register screen's verify-code response. The loading dialog always closes, and on
 * success focus moves to the code field and a countdown starts with the send button disabled.
 */
package app.user.center.listeners;

import com.wellevan.shouzhang.base.user.api.GetVerifyCodeResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterRegisterFragment;

import app.ui.about.DefaultLoadingDialog;

public final class RegisterVerifyCodeListener implements UserHelper.GetVerifyCodeListener {
    public final UserCenterRegisterFragment fragment;
    public final DefaultLoadingDialog loadingDialog;

    public RegisterVerifyCodeListener(UserCenterRegisterFragment fragment, DefaultLoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onTaskDone(boolean success, GetVerifyCodeResult result) {
        loadingDialog.dismiss();
        if (success) {
            fragment.smsCodeInput.requestFocus();
            // Nothing in this method enables the button again, and a failed request leaves it as
            // it was.
            fragment.getSmsButton.setEnabled(false);
            // 90 * 1000 = 90000 ms at 1000 ms ticks, about 90 ticks.
            final long timeMillisInFuture = 90 * 1000;
            final long countDownInterval = 1000;
            RegisterVerifyCodeTimer timer = new RegisterVerifyCodeTimer(fragment, timeMillisInFuture, countDownInterval);
            timer.start();
        }
    }
}
