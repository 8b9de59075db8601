package app.user.center.listeners;

import android.content.DialogInterface;

import com.wellevan.shouzhang.base.user.ui.UserCenterLoginRegisterFragment;

/**
 * Shared, stateless listener for login dialogs; the click only reads a static field and changes
 * nothing.
 */
public final class NoOpLoginDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpLoginDialogListener INSTANCE = new NoOpLoginDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = UserCenterLoginRegisterFragment.DEFAULT_STATE;
    }
}
