package app.user.center.listeners;

import android.content.DialogInterface;

import com.wellevan.shouzhang.base.user.ui.UserCenterResetPasswordFragment;

/**
 * OK listener for the empty-password error dialog; the click only reads a static field and nothing
 * else.
 */
public final class ResetPasswordDialogListener implements DialogInterface.OnClickListener {
    public static final ResetPasswordDialogListener INSTANCE = new ResetPasswordDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultState = UserCenterResetPasswordFragment.DEFAULT_STATE;
    }
}
