package app.user.center.listeners;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;

import com.wellevan.shouzhang.base.user.api.LogoutResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterPersonalInfoFragment;

import app.ui.about.DefaultLoadingDialog;

import java.util.Objects;

/**
 * Ends a logout: hides the loading dialog, then, on success, sends the logout intent and finishes
 * the activity.
 */
public final class LogoutCallback implements UserHelper.LogoutListener {
    public final UserCenterPersonalInfoFragment fragment;
    public final DefaultLoadingDialog dialog;

    public LogoutCallback(UserCenterPersonalInfoFragment fragment, DefaultLoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onTaskDone(boolean success, LogoutResult result) {
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        // On failure the dialog is gone and the screen stays open.
        if (success) {
            LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(new Intent("com.draveto.module.smartapp.ACTION_LOGOUT"));
            fragment.requireActivity().finish();
        }
    }
}
