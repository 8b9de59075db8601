package app.shop.password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final AccountsOperationDialog owner;

    public DismissClickListener(AccountsOperationDialog accountsOperationDialog) {
        this.owner = accountsOperationDialog;
    }

    @Override
    public final void onClick(View view) {
        AccountsOperationDialog accountsOperationDialog = this.owner;
        int i = AccountsOperationDialog.ID;
        Intrinsics.checkNotNullParameter(accountsOperationDialog, "this$0");
        accountsOperationDialog.dismissAllowingStateLoss();
    }
}
