/*
 * Dialog button handler that does nothing, shared through one INSTANCE so a button that should
 * only dismiss the dialog needs no new object.
 */
package app.pay.api;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
