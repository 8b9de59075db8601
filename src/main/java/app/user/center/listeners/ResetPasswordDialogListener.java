package app.user.center.listeners;

import android.content.DialogInterface;

/**
 * OK listener for the empty-password error dialog; the click does nothing.
 */
public final class ResetPasswordDialogListener implements DialogInterface.OnClickListener {
    public static final ResetPasswordDialogListener INSTANCE = new ResetPasswordDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
