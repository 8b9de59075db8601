package app.user.center.listeners;

import android.content.DialogInterface;

/**
 * Shared, stateless listener for pay error dialogs; the click does nothing.
 */
public final class NoOpPayDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpPayDialogListener INSTANCE = new NoOpPayDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
