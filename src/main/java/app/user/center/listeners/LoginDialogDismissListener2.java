package app.user.center.listeners;

import android.content.DialogInterface;

/**
 * Shared no-op button handler. The dialog still dismisses itself on click.
 */
public final class LoginDialogDismissListener2 implements DialogInterface.OnClickListener {
    public static final LoginDialogDismissListener2 INSTANCE = new LoginDialogDismissListener2();

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
