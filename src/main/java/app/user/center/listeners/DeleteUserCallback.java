/*
 * Finishes the delete-user request started from the personal info screen. The loading dialog is
 * dismissed first, and only a successful result announces the deletion and closes the screen.
 */
package app.user.center.listeners;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;

import com.wellevan.shouzhang.base.user.api.DeleteUserResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterPersonalInfoFragment;

import app.ui.about.DefaultLoadingDialog;

import java.util.Objects;

public final class DeleteUserCallback implements UserHelper.DeleteUserListener {
    public final UserCenterPersonalInfoFragment fragment;
    public final DefaultLoadingDialog dialog;

    public DeleteUserCallback(UserCenterPersonalInfoFragment fragment, DefaultLoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onTaskDone(boolean success, DeleteUserResult result) {
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        // On failure the dialog is already gone and the user stays on the personal info screen.
        if (success) {
            // Sent through LocalBroadcastManager, so only receivers inside this app see the delete
            // action, before the activity finishes.
            LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(new Intent("com.draveto.module.smartapp.ACTION_DELETE_USER"));
            fragment.requireActivity().finish();
        }
    }
}
