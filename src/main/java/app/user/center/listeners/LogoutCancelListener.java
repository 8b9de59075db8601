package app.user.center.listeners;

import android.content.DialogInterface;

/**
 * Cancel listener for the logout dialog; the click changes nothing.
 */
public final class LogoutCancelListener implements DialogInterface.OnClickListener {
    public static final LogoutCancelListener INSTANCE = new LogoutCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
