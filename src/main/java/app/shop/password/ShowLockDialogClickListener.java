/*
 * Swaps the password dialog for a ResetPasswordHelpFragment. It dismisses the host first, then
 * shows the help fragment with an empty argument bundle.
 */
package app.shop.password;

import android.os.Bundle;
import android.view.View;

public final class ShowLockDialogClickListener implements View.OnClickListener {
    public final PasswordDialogFragment host;

    public ShowLockDialogClickListener(PasswordDialogFragment host) {
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        this.host.dismiss();
        ResetPasswordHelpFragment lockDialog = new ResetPasswordHelpFragment();
        lockDialog.setArguments(new Bundle());
        // The help fragment is shown with no tag, on the manager that held the host.
        lockDialog.show(this.host.getParentFragmentManager(), null);
    }
}
