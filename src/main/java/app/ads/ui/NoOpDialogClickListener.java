/*
 * Dialog button handler that does nothing; the single shared INSTANCE holds no state, so one
 * object serves every use.
 */
package app.ads.ui;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
