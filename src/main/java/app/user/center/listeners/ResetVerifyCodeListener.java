/*
 * Handles the reset-password screen's verify-code response. The loading dialog closes whatever the
 * outcome, and on success the code field takes focus, the send button is disabled and a 90-second
 * countdown starts.
 */
package app.user.center.listeners;

import com.wellevan.shouzhang.base.user.api.GetVerifyCodeResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterResetPasswordFragment;

import app.ui.about.DefaultLoadingDialog;

public final class ResetVerifyCodeListener implements UserHelper.GetVerifyCodeListener {
    public final UserCenterResetPasswordFragment fragment;
    public final DefaultLoadingDialog loadingDialog;

    public ResetVerifyCodeListener(UserCenterResetPasswordFragment fragment, DefaultLoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onTaskDone(boolean success, GetVerifyCodeResult result) {
        loadingDialog.dismiss();
        if (success) {
            fragment.smsCodeInput.requestFocus();
            // Disabled before the timer starts; this method never enables it again, whatever the
            // outcome.
            fragment.getSmsButton.setEnabled(false);
            // 90 * 1000 gives 90000 ms, counted down in 1000 ms steps.
            final long timeMillisInFuture = 90 * 1000;
            final long countDownInterval = 1000;
            ResetPasswordVerifyCodeTimer timer = new ResetPasswordVerifyCodeTimer(fragment, timeMillisInFuture, countDownInterval);
            timer.start();
        }
    }
}
