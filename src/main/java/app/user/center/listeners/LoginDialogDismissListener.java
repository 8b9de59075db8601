package app.user.center.listeners;

import android.content.DialogInterface;

import com.wellevan.shouzhang.base.user.ui.UserCenterLoginRegisterFragment;

/**
 * Shared, stateless login dialog listener; the click reads a static field and leaves fragment
 * state unchanged.
 */
public final class LoginDialogDismissListener implements DialogInterface.OnClickListener {
    public static final LoginDialogDismissListener INSTANCE = new LoginDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = UserCenterLoginRegisterFragment.DEFAULT_STATE;
    }
}
