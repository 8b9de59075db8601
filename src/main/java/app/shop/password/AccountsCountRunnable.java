package app.shop.password;

import com.wellevan.shouzhang.data.model.db.AccountsTable;

import kotlin.jvm.internal.Intrinsics;

public final class AccountsCountRunnable implements Runnable {
    public final AccountsFragment owner;

    public AccountsCountRunnable(AccountsFragment accountsFragment) {
        this.owner = accountsFragment;
    }

    @Override
    public final void run() {
        AccountsFragment accountsFragment = this.owner;
        Intrinsics.checkNotNullParameter(accountsFragment, "this$0");
        accountsFragment.getViewModel().count = AccountsTable.queryAccountsCount(accountsFragment.getViewModel().mode);
    }
}
