/*
 * Entry point of the login/register flow. It validates the typed phone number and, if the number
 * passes, asks the server whether it is known. Empty input and a malformed number each get their
 * own alert and stop the click. A valid number shows a loading dialog and hands it, with the
 * number, to PreCheckResultListener, which routes to login or register.
 */
package app.user.center.listeners;

import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterLoginRegisterFragment;

import java.util.regex.Pattern;

import app.util.view.common.ViewDialogUtils;
import app.ui.about.DefaultLoadingDialog;

public final class PhoneNumberCheckListener implements View.OnClickListener {
    public final UserCenterLoginRegisterFragment fragment;
    public final EditText phoneInput;

    public PhoneNumberCheckListener(UserCenterLoginRegisterFragment fragment, EditText phoneInput) {
        this.fragment = fragment;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(View v) {
        EditText phoneInput =  this.phoneInput;
        // 检查手机号
        final String phoneNumber = phoneInput.getText().toString().trim();
        // Checked after trim, so input of only spaces gets the empty-number alert rather than the
        // format alert.
        if (TextUtils.isEmpty(phoneNumber)) {
            AlertDialog.Builder alert = new AlertDialog.Builder(fragment.requireActivity());
            String errorMessage = fragment.getString(R.string.base_user_center_login_register_error_empty_number);
            alert.setMessage(errorMessage);
            ViewDialogUtils.showAlert(alert, android.R.string.ok, LoginDialogDismissListener.INSTANCE);
            return;
        }
        // Accepts exactly 11 digits with a leading 1: "13800000000" passes, while "1380000000" (10
        // digits) and "23800000000" fail.
        if (!(phoneNumber != null && phoneNumber.length() > 0 && Pattern.matches("^[1]\\d{10}$", phoneNumber))) {
            AlertDialog.Builder alert = new AlertDialog.Builder(fragment.requireActivity());
            String errorMessage = fragment.getString(R.string.base_user_center_login_register_error_wrong_number);
            alert.setMessage(errorMessage);
            ViewDialogUtils.showAlert(alert, android.R.string.ok, NoOpLoginDialogListener.INSTANCE);
            return;
        }

        DefaultLoadingDialog loadingDialog = new DefaultLoadingDialog();
        loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        // The trimmed number is passed both to the request and to the listener, which forwards it
        // in navigation arguments.
        UserHelper.preCheck(fragment.requireActivity(), phoneNumber, new PreCheckResultListener(fragment, loadingDialog, phoneNumber));
    }
}
