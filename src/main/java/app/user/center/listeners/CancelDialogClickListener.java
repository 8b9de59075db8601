/*
 * Shared button listener that does nothing, so a click only closes the dialog as usual.
 */
package app.user.center.listeners;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // empty
    }

}
