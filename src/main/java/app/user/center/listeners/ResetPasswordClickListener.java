/*
 * Validates the reset-password form. It either shows an error alert or submits the reset request
 * with the fragment's phone number, the new password and the SMS code.
 */
package app.user.center.listeners;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import app.ui.about.DefaultLoadingDialog;
import app.util.view.common.ViewDialogUtils;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterResetPasswordFragment;

public final class ResetPasswordClickListener implements View.OnClickListener {
    public final UserCenterResetPasswordFragment fragment;

    public ResetPasswordClickListener(UserCenterResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The password is checked first and the SMS code second, so an empty password is reported
        // even when the code is also missing.
        String password = ViewDialogUtils.getText(fragment.passwordInput);
        AlertDialog.Builder builder = null;
        DialogInterface.OnClickListener listener = null;
        // TextUtils.isEmpty treats both null and an empty string as empty.
        if (TextUtils.isEmpty(password)) {
            builder = new AlertDialog.Builder(fragment.requireActivity());
            builder.setMessage(R.string.base_user_center_register_error_empty_password);
            listener = ResetPasswordDialogListener.INSTANCE;
        } else {
            // Example: password "abc" with an empty code lands here and shows the empty-code
            // message with its own OK listener.
            String smsCode = ViewDialogUtils.getText(fragment.smsCodeInput);
            if (TextUtils.isEmpty(smsCode)) {
                builder = new AlertDialog.Builder(fragment.requireActivity());
                builder.setMessage(R.string.base_user_center_register_error_empty_verify_code);
                listener = ResetPasswordErrorDialogListener.INSTANCE;
            } else {
                // Both fields are filled, so no alert is built, and ResetPasswordResultListener
                // receives the loading dialog shown here.
                DefaultLoadingDialog dialog = new DefaultLoadingDialog();
                dialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
                UserHelper.resetPassword(fragment.requireActivity(), fragment.phoneNumber, password, smsCode, new ResetPasswordResultListener(fragment, dialog));
            }
        }
        // Only the error branches prepared a dialog to show.
        if (builder != null && listener != null) {
            ViewDialogUtils.showAlert(builder, android.R.string.ok, listener);
        }
    }
}
