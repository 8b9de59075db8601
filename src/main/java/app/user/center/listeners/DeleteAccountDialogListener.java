/*
 * Confirms account deletion from a dialog by showing a loading dialog on the personal info
 * fragment and starting the delete request.
 */
package app.user.center.listeners;

import android.content.DialogInterface;

import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterPersonalInfoFragment;

import app.ui.about.DefaultLoadingDialog;

import java.util.Objects;

public final class DeleteAccountDialogListener implements DialogInterface.OnClickListener {
    public final UserCenterPersonalInfoFragment fragment;

    public DeleteAccountDialogListener(UserCenterPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(fragment);
        DefaultLoadingDialog loadingDialog = new DefaultLoadingDialog();
        // The child fragment manager ties the loading dialog to this fragment.
        loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        // DeleteUserCallback receives the loading dialog, so the request's completion can close
        // it.
        UserHelper.deleteUser(fragment.requireActivity(), new DeleteUserCallback(fragment, loadingDialog));
    }
}
