/*
 * Click handler for a dialog button that does nothing when pressed, shared through one static
 * instance.
 */
package app.user.center.listeners;

import android.content.DialogInterface;

public final class RegisterDialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so this single instance can serve any dialog.
     */
    public static final RegisterDialogDismissListener INSTANCE = new RegisterDialogDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
