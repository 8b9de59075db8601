package app.user.center.listeners;

import android.view.View;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.ui.UserCenterPersonalInfoFragment;

/**
 * Asks for confirmation before deleting the account. Only OK runs DeleteAccountDialogListener;
 * cancel uses the no-op CancelDialogClickListener.
 */
public final class DeleteUserClickListener implements View.OnClickListener {

    public final UserCenterPersonalInfoFragment fragment;

    public DeleteUserClickListener(UserCenterPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UserCenterPersonalInfoFragment fragment = this.fragment;
        c.b.c.h_2.a builder = new c.b.c.h_2.a(fragment.requireActivity());
        builder.e(R.string.base_user_center_personal_info_dialog_delete_user_title);
        builder.b(R.string.base_user_center_personal_info_dialog_delete_user_message);
        builder.c(android.R.string.cancel, CancelDialogClickListener.INSTANCE);
        builder.d(android.R.string.ok, new DeleteAccountDialogListener(fragment));
        builder.a().show();
    }

}
