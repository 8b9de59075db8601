/*
 * Click handler on the register screen that shows a loading dialog and requests an SMS verify code
 * for the fragment's phone number.
 */
package app.user.center.listeners;

import android.view.View;

import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterRegisterFragment;

import app.ui.about.DefaultLoadingDialog;

public final class RegisterSendCodeListener implements View.OnClickListener {
    public final UserCenterRegisterFragment fragment;

    public RegisterSendCodeListener(UserCenterRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DefaultLoadingDialog loadingDialog = new DefaultLoadingDialog();
        loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        // RegisterVerifyCodeListener receives the dialog and closes it, then starts the resend
        // countdown on success.
        UserHelper.getVerifyCode(fragment.requireActivity(), fragment.phoneNumber,
                new RegisterVerifyCodeListener(fragment, loadingDialog));
    }
}
