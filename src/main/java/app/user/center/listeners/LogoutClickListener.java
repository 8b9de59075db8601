/*
 * Asks the user to confirm logout in an alert dialog built on the personal info fragment's
 * activity.
 */
package app.user.center.listeners;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.ui.UserCenterPersonalInfoFragment;

public final class LogoutClickListener implements View.OnClickListener {
    public final UserCenterPersonalInfoFragment fragment;

    public LogoutClickListener(UserCenterPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setMessage(R.string.base_user_center_personal_info_dialog_logout_message);
        // Cancel uses the shared listener whose click does nothing, so the dialog simply closes.
        builder.setNegativeButton(android.R.string.cancel, LogoutCancelListener.INSTANCE);
        // Only the OK button gets a listener bound to this fragment, so the logout step runs only
        // after confirmation.
        builder.setPositiveButton(android.R.string.ok, new LogoutDialogClickListener(fragment));
        builder.create().show();
    }
}
