/*
 * Handles the reset-password response. The loading dialog closes in every case, and only a success
 * pops the reset screen off the back stack, returning to whichever destination opened it.
 */
package app.user.center.listeners;

import androidx.navigation.Navigation;
import androidx.navigation.NavController;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.ResetPasswordResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterResetPasswordFragment;

import app.ui.about.DefaultLoadingDialog;

public final class ResetPasswordResultListener implements UserHelper.ResetPasswordListener {
    public final UserCenterResetPasswordFragment fragment;
    public final DefaultLoadingDialog loadingDialog;

    public ResetPasswordResultListener(UserCenterResetPasswordFragment fragment, DefaultLoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onTaskDone(boolean success, ResetPasswordResult result) {
        loadingDialog.dismiss();
        if (success) {
            NavController nav = Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment);
            // On failure there is no navigation, so the reset screen stays current.
            nav.popBackStack();
        }
    }
}
