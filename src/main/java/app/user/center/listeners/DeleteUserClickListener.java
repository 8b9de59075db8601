/*
 * Asks for confirmation before deleting the account from the personal info screen. A click builds
 * an alert where cancel does nothing beyond closing it and OK hands control to
 * DeleteAccountDialogListener for this fragment.
 */
package app.user.center.listeners;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.ui.UserCenterPersonalInfoFragment;

public final class DeleteUserClickListener implements View.OnClickListener {

    public final UserCenterPersonalInfoFragment fragment;

    public DeleteUserClickListener(UserCenterPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Built on the host activity, so requireActivity throws if the fragment is detached when
        // the click arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setTitle(R.string.base_user_center_personal_info_dialog_delete_user_title);
        builder.setMessage(R.string.base_user_center_personal_info_dialog_delete_user_message);
        builder.setNegativeButton(android.R.string.cancel, CancelDialogClickListener.INSTANCE);
        builder.setPositiveButton(android.R.string.ok, new DeleteAccountDialogListener(fragment));
        builder.create().show();
    }

}
