/*
 * Shared button listener that does nothing, so a click only closes the dialog as usual.
 */
package app.user.center.listeners;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public static final EmptyDialogClickListener INSTANCE = new EmptyDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // empty
    }

}
