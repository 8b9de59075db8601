/*
 * Handles the two buttons of a ConfirmDialog shown by a CartFragment. The left button only closes
 * the dialog. The right button starts the fragment's login launcher with "dress_up" and then
 * closes the dialog.
 */
package app.shop.password;

import app.dialog.savepicture.ConfirmDialog;

import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements ConfirmDialog.ConfirmDialogListener {

    public final CartFragment owner;
    public LoginClickListener(CartFragment cartFragment) {
        this.owner = cartFragment;
    }
    @Override
    public void onLeftClicked(ConfirmDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }

    @Override
    public void onRightClicked(ConfirmDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The launch happens before dismiss, so the dialog is still open when the launcher starts.
        owner.getLoginLauncher().launch("dress_up", null);
        dialog.dismiss();
    }
}
