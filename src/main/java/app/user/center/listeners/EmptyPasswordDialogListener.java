/*
 * One shared instance serves every dialog that uses it, and a click changes nothing, whichever
 * button (which) was pressed.
 */
package app.user.center.listeners;

import android.content.DialogInterface;

/**
 * Shared no-op button handler. The dialog still dismisses itself on click.
 */
public final class EmptyPasswordDialogListener implements DialogInterface.OnClickListener {
    public static final EmptyPasswordDialogListener INSTANCE = new EmptyPasswordDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
