package app.user.center.listeners;

import android.content.DialogInterface;

/**
 * Shared, stateless login dialog listener; the click leaves fragment state unchanged.
 */
public final class LoginDialogDismissListener implements DialogInterface.OnClickListener {
    public static final LoginDialogDismissListener INSTANCE = new LoginDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
