package app.user.center.listeners;

import android.content.DialogInterface;

import com.wellevan.shouzhang.base.user.ui.UserCenterPersonalInfoFragment;

/**
 * Cancel listener for the logout dialog; the click only reads a static field and changes nothing.
 */
public final class LogoutCancelListener implements DialogInterface.OnClickListener {
    public static final LogoutCancelListener INSTANCE = new LogoutCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = UserCenterPersonalInfoFragment.DEFAULT_STATE;
    }
}
