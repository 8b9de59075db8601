/*
 * Routes the phone pre-check result. The loading dialog is closed in every case, and on success
 * the number and the server's check-pass flag go to either the login or the register destination.
 */
package app.user.center.listeners;

import androidx.navigation.Navigation;
import android.os.Bundle;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.PreCheckResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterLoginRegisterFragment;

import app.ui.about.DefaultLoadingDialog;

public final class PreCheckResultListener implements UserHelper.PreCheckListener {
    public final UserCenterLoginRegisterFragment fragment;
    public final DefaultLoadingDialog loadingDialog;
    public final String phoneNumber;

    public PreCheckResultListener(UserCenterLoginRegisterFragment fragment, DefaultLoadingDialog loadingDialog, String phoneNumber) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onTaskDone(boolean success, PreCheckResult result) {
        // Dismissed before branching, so a failed check leaves the user on the same screen with
        // the dialog gone and no navigation.
        loadingDialog.dismiss();
        if (success) {
            Bundle args = new Bundle();
            args.putString("phone_number", phoneNumber);
            args.putBoolean("is_check_pass", result.isCheckPass());
            // A registered number goes to login and an unregistered one goes to register; both
            // receive the same two arguments.
            if (result.isRegistered()) {
                Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment).navigate(R.id.action_userCenterLoginRegisterFragment_to_userCenterLoginFragment, args);
            } else {
                Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment).navigate(R.id.action_userCenterLoginRegisterFragment_to_userCenterRegisterFragment, args);
            }
        }
    }
}
