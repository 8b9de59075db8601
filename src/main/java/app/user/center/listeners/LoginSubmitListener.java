/*
 * Validates the login form and submits it, choosing between password and SMS code by the
 * fragment's checkPass flag. A missing required field shows an alert and stops the click.
 * Otherwise a loading dialog is shown and login is sent with the phone number, password and code,
 * with the result going to LoginResultListener along with that dialog.
 */
package app.user.center.listeners;

import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterLoginFragment;

import app.util.view.common.ViewDialogUtils;
import app.ui.about.DefaultLoadingDialog;

public final class LoginSubmitListener implements View.OnClickListener {
    public final UserCenterLoginFragment fragment;

    public LoginSubmitListener(UserCenterLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String password = ViewDialogUtils.getText(fragment.passwordInput);
        // Stays empty when checkPass is set, so a password login sends an empty code.
        String verifyCode = "";
        // Only a password login rejects an empty password; with checkPass false the password is
        // sent as typed, possibly empty.
        if (TextUtils.isEmpty(password) && fragment.checkPass) {
            AlertDialog.Builder alert = new AlertDialog.Builder(fragment.requireActivity());
            alert.setMessage(R.string.base_user_center_register_error_empty_password);
            ViewDialogUtils.showAlert(alert,  android.R.string.ok, EmptyPasswordDialogListener.INSTANCE);
            return;
        }
        // Example: with checkPass false, a code of "" stops at the empty-code alert, while a code
        // of "1234" goes on to login.
        if (!fragment.checkPass) {
            verifyCode = ViewDialogUtils.getText(fragment.smsCodeInput);
            if (TextUtils.isEmpty(verifyCode)) {
                AlertDialog.Builder alert = new AlertDialog.Builder(fragment.requireActivity());
                alert.setMessage(R.string.base_user_center_register_error_empty_verify_code);
                ViewDialogUtils.showAlert(alert,  android.R.string.ok, LoginDialogCancelListener.INSTANCE);
                return;
            }
        }
        DefaultLoadingDialog loadingDialog = new DefaultLoadingDialog();
        loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        UserHelper.login(fragment.requireActivity(), fragment.phoneNumber, password,
                verifyCode, new LoginResultListener(fragment, loadingDialog));
    }
}
