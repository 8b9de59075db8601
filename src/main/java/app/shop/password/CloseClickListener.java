package app.shop.password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final ResetPasswordHelpFragment owner;

    public CloseClickListener(ResetPasswordHelpFragment helpDialog) {
        this.owner = helpDialog;
    }

    @Override
    public final void onClick(View view) {
        ResetPasswordHelpFragment helpDialog = this.owner;
        Intrinsics.checkNotNullParameter(helpDialog, "this$0");
        helpDialog.dismiss();
    }
}
