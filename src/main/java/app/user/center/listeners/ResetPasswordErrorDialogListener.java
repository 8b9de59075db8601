/*
 * Shared OK listener for the empty verification code alert. Its click body is empty, so the alert
 * just closes.
 */
package app.user.center.listeners;

import android.content.DialogInterface;

public final class ResetPasswordErrorDialogListener implements DialogInterface.OnClickListener {
    public static final ResetPasswordErrorDialogListener INSTANCE = new ResetPasswordErrorDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
