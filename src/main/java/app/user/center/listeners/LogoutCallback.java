package app.user.center.listeners;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;

import com.wellevan.shouzhang.base.user.api.LogoutResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterPersonalInfoFragment;

import java.util.Objects;

/**
 * Ends a logout: on success, sends the logout intent and finishes the activity.
 */
public final class LogoutCallback implements UserHelper.LogoutListener {
    public final UserCenterPersonalInfoFragment fragment;

    public LogoutCallback(UserCenterPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskDone(boolean success, LogoutResult result) {
        UserCenterPersonalInfoFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // Failure is silent. No loading dialog is involved, and the screen stays open without a
        // message.
        if (success) {
            LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(new Intent("com.draveto.module.smartapp.ACTION_LOGOUT"));
            fragment.requireActivity().finish();
        }
    }
}
