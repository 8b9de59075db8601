package app.shop.password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final ResetPasswordHelpFragment owner;

    public CloseClickListener(ResetPasswordHelpFragment qqBindDialog) {
        this.owner = qqBindDialog;
    }

    @Override
    public final void onClick(View view) {
        ResetPasswordHelpFragment qqBindDialog = this.owner;
        Intrinsics.checkNotNullParameter(qqBindDialog, "this$0");
        qqBindDialog.dismiss();
    }
}
