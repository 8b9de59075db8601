package app.user.center.listeners;

import android.content.DialogInterface;

/**
 * Shared, stateless listener for pay error dialogs; the click does nothing.
 */
public final class PayErrorDialogListener implements DialogInterface.OnClickListener {
    public static final PayErrorDialogListener INSTANCE = new PayErrorDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
