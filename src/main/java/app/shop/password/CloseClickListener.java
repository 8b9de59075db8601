/*
 * Click handler that simply dismisses the ResetPasswordHelpFragment it was built with.
 */
package app.shop.password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final ResetPasswordHelpFragment helpDialog;

    public CloseClickListener(ResetPasswordHelpFragment helpDialog) {
        this.helpDialog = helpDialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(helpDialog, "this$0");
        helpDialog.dismiss();
    }
}
