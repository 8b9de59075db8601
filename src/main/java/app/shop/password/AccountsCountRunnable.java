/*
 * Runs the account count query for the fragment's current mode and stores the result in the view
 * model's count field, which ProgressTextUpdater later reads to build the title.
 */
package app.shop.password;

import com.wellevan.shouzhang.data.model.db.AccountsTable;

import kotlin.jvm.internal.Intrinsics;

public final class AccountsCountRunnable implements Runnable {
    public final AccountsFragment accountsFragment;

    public AccountsCountRunnable(AccountsFragment accountsFragment) {
        this.accountsFragment = accountsFragment;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(accountsFragment, "this$0");
        accountsFragment.getViewModel().count = AccountsTable.queryAccountsCount(accountsFragment.getViewModel().mode);
    }
}
