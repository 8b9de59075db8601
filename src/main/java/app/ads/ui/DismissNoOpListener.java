/*
 * Shared stateless listener that does nothing, so a dialog button simply closes the dialog.
 */
package app.ads.ui;

import android.content.DialogInterface;

public final class DismissNoOpListener implements DialogInterface.OnClickListener {
    public static final DismissNoOpListener INSTANCE = new DismissNoOpListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
