package app.shop.password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final ParentFragment owner;

    public DismissClickListener(ParentFragment accountsOperationDialog) {
        this.owner = accountsOperationDialog;
    }

    @Override
    public final void onClick(View view) {
        ParentFragment accountsOperationDialog = this.owner;
        int i = 0;
        Intrinsics.checkNotNullParameter(accountsOperationDialog, "this$0");
        accountsOperationDialog.dismissAllowingStateLoss();
    }
}
