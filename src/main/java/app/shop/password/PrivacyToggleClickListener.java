/*
 * Handles the tap that moves the current accounts book between private and public. With no stored
 * private password it opens PasswordDialogFragment with TYPE 3; otherwise it flips the book's
 * privacy flag at once and hands a save task and a dismiss-and-toast task to UiHelper.runAsync.
 */
package app.shop.password;

import android.os.Bundle;
import android.view.View;

import app.base.util.MediaUtils;
import app.base.util.UiHelper;

public final class PrivacyToggleClickListener implements View.OnClickListener {
    public final MoveAccountDialogFragment fragment;

    public PrivacyToggleClickListener(final MoveAccountDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // Rapid repeat taps are ignored.
        if (MediaUtils.isFastClick()) {
            return;
        }
        final String password = app.support.util.AppUtil.getPrefs().getString("KEY_PRIVATE_PASSWORD");
        // An empty stored string counts as no password set.
        if (password.length() == 0) {
            // 未设置，打开设置面板
            final PasswordDialogFragment setPasswordDialog = new PasswordDialogFragment();
            Bundle args = new Bundle();
            args.putInt("TYPE", 3);
            setPasswordDialog.setArguments(args);
            setPasswordDialog.show(fragment.getChildFragmentManager(), null);
        } else {
            String prefix = "";
            // The label is chosen from the state before the flip, so it names where the book is
            // going: a private book gets "公开" and a public one gets "私密".
            if (fragment.getViewModel().getAccountsTable().isPrivate()) {
                prefix = "公开";
            } else {
                prefix = "私密";
            }
            // 已经设置过，则直接移动标记位
            // The flag is flipped in memory first. The save task and the dismiss-and-toast task
            // are then handed to runInBackground together.
            fragment.getViewModel().getAccountsTable().setPrivateType(!fragment.getViewModel().getAccountsTable().isPrivate());
            // The toast text is built here. Example: a book that was private produces "已移动到公开手帐本".
            UiHelper.runAsync(
                fragment.getHostActivity(),
                new SaveAccountsTask(fragment),
                new DismissAndToastTask(fragment, "已移动到" + prefix + "手帐本")
            );
        }
    }
}
