/*
 * Shared dialog button listener with an empty click body, for buttons that only need to close
 * their dialog.
 */
package d.j.a.m.u.dialog;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
