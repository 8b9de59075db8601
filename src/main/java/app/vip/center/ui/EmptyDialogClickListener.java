/*
 * Shared listener for dialog buttons that does nothing; the AlertDialog still closes itself after
 * the click.
 */
package app.vip.center.ui;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public static final EmptyDialogClickListener INSTANCE = new EmptyDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
