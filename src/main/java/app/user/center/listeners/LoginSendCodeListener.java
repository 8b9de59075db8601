/*
 * Click handler on the login screen that shows a loading dialog and requests an SMS verify code
 * for the fragment's phone number.
 */
package app.user.center.listeners;

import android.view.View;

import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterLoginFragment;

import app.ui.about.DefaultLoadingDialog;

public final class LoginSendCodeListener implements View.OnClickListener {
    public final UserCenterLoginFragment fragment;

    public LoginSendCodeListener(UserCenterLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DefaultLoadingDialog loadingDialog = new DefaultLoadingDialog();
        loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        // The dialog is handed to VerifyCodeCallback rather than closed here, so it stays up until
        // that callback runs.
        UserHelper.getVerifyCode(fragment.requireActivity(), fragment.phoneNumber,
                new VerifyCodeCallback(fragment, loadingDialog));
    }
}
