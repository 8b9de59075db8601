package app.user.center.listeners;

import android.content.DialogInterface;

import com.wellevan.shouzhang.base.user.ui.UserCenterRegisterFragment;

/**
 * Shared dialog handler whose click performs nothing beyond the static read.
 */
public final class RegisterDismissListener implements DialogInterface.OnClickListener {
    public static final RegisterDismissListener INSTANCE = new RegisterDismissListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // reads the fragment's static field; the value is not used
        int marker = UserCenterRegisterFragment.DEFAULT_STATE;
    }
}
