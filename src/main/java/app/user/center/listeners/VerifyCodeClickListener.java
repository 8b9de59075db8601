/*
 * Requests an SMS verification code for the phone number held by the reset-password fragment,
 * showing a loading dialog meanwhile.
 */
package app.user.center.listeners;

import android.view.View;

import app.ui.about.DefaultLoadingDialog;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterResetPasswordFragment;

import java.util.Objects;

public final class VerifyCodeClickListener implements View.OnClickListener {
    public final UserCenterResetPasswordFragment fragment;

    public VerifyCodeClickListener(UserCenterResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(fragment);
        DefaultLoadingDialog dialog = new DefaultLoadingDialog();
        dialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        // ResetVerifyCodeListener receives the dialog shown above together with the fragment. This
        // click never dismisses the dialog itself.
        UserHelper.getVerifyCode(fragment.requireActivity(), fragment.phoneNumber, new ResetVerifyCodeListener(fragment, dialog));
    }
}
