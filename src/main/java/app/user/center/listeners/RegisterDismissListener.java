/*
 * Passing this single shared instance where a button listener is required lets the button close
 * its dialog with no extra work.
 */
package app.user.center.listeners;

import android.content.DialogInterface;

/**
 * Shared dialog handler whose click performs nothing.
 */
public final class RegisterDismissListener implements DialogInterface.OnClickListener {
    public static final RegisterDismissListener INSTANCE = new RegisterDismissListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
