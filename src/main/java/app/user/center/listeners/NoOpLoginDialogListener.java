package app.user.center.listeners;

import android.content.DialogInterface;

/**
 * Shared, stateless listener for login dialogs; the click changes nothing.
 */
public final class NoOpLoginDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpLoginDialogListener INSTANCE = new NoOpLoginDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
