/*
 * Validates the registration form when submit is pressed and, if it passes, starts the login call.
 * Checks run in order: the privacy box must be ticked, the password must be non-empty, and a
 * verification code is demanded only while checkPass is false. Each failure shows an alert and
 * stops. On success, a loading dialog is shown and handed to RegisterLoginListener, which
 * dismisses it when the call reports back.
 */
package app.user.center.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.about.DefaultLoadingDialog;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterRegisterFragment;

public final class RegisterSubmitClickListener implements View.OnClickListener {
    public final UserCenterRegisterFragment fragment;

    public RegisterSubmitClickListener(UserCenterRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Checked first, so no other input is read until the terms are accepted.
        if (!fragment.privacyCheckBox.isChecked()) {
            new AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(R.string.base_user_center_register_error_not_agree)                                 //设置内容
                    .setPositiveButton(android.R.string.ok, RegisterDialogClickListener.INSTANCE)                  //设置确定按钮
                    .create().show();
            return;
        }
        String password = fragment.passwordInput.getText().toString();
        // TextUtils.isEmpty treats only zero length as empty, so a password made of spaces passes
        // this check.
        if (TextUtils.isEmpty(password)) {
            new AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(R.string.base_user_center_register_error_empty_password)                                 //设置内容
                    .setPositiveButton(android.R.string.ok, RegisterDialogDismissListener.INSTANCE)                  //设置确定按钮
                    .create().show();
        } else {
            // Stays empty while checkPass is true, so the login call gets an empty code rather
            // than the field's text.
            String verifyCode = "";
            if (!fragment.checkPass) {
                verifyCode = fragment.smsCodeInput.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    new AlertDialog.Builder(fragment.requireActivity())
                            .setMessage(R.string.base_user_center_register_error_empty_verify_code)                                 //设置内容
                            .setPositiveButton(android.R.string.ok, RegisterDismissListener.INSTANCE)                  //设置确定按钮
                            .create().show();
                    return;
                }
            }
            // The tag names the dialog in the child fragment manager; the listener, not this
            // method, closes it.
            DefaultLoadingDialog loadingDialog = new DefaultLoadingDialog();
            loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
            // The fragment's phoneNumber is sent as the account, so it must be set before submit
            // is pressed.
            UserHelper.login(fragment.requireActivity(), fragment.phoneNumber, password, verifyCode,
                    new RegisterLoginListener(fragment, loadingDialog)
            );
        }
    }
}
