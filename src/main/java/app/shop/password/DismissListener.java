package app.shop.password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements View.OnClickListener {
    public final AccountsListFragment owner;

    public DismissListener(AccountsListFragment previewDialog) {
        this.owner = previewDialog;
    }

    @Override
    public final void onClick(View view) {
        AccountsListFragment previewDialog = this.owner;
        Intrinsics.checkNotNullParameter(previewDialog, "this$0");
        previewDialog.dismiss();
    }
}
