/*
 * Confirm handler for logging out from the personal info screen: shows a loading dialog on the
 * fragment's child manager and starts UserHelper.Logout, handing the fragment and that dialog to
 * LogoutCallback.
 */
package app.user.center.listeners;

import android.content.DialogInterface;

import app.ui.about.DefaultLoadingDialog;

import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterPersonalInfoFragment;

import java.util.Objects;

public final class LogoutDialogClickListener implements DialogInterface.OnClickListener {

    public final UserCenterPersonalInfoFragment fragment;

    public LogoutDialogClickListener(UserCenterPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Fails with NullPointerException when built with a null fragment, before any dialog is
        // shown.
        Objects.requireNonNull(fragment);
        DefaultLoadingDialog loadingDialog = new DefaultLoadingDialog();
        // Shown before the request starts; LogoutCallback receives it and no code here dismisses
        // it.
        loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        UserHelper.Logout(fragment.requireActivity(), new LogoutCallback(fragment, loadingDialog));
    }

}
