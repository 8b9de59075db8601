/*
 * Queries the stored AccountsTable rows for the activity's accountsType and appends each one,
 * wrapped in an AccountsInfo, to the activity's accountsList.
 */
package app.ui.listener;

import com.wellevan.shouzhang.data.model.AccountsInfo;
import com.wellevan.shouzhang.data.model.db.AccountsTable;
import com.wellevan.shouzhang.ui.activity.AccountsListActivity;

import java.util.List;

public final class AccountsLoader implements Runnable {
    public final AccountsListActivity activity;

    public AccountsLoader(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        List<AccountsTable> accountsTables =
                AccountsTable.queryAccountsList(activity.accountsType);
        // The list is not cleared first, so entries already in accountsList stay ahead of the new
        // ones.
        for (AccountsTable accounts : accountsTables) {
            activity.accountsList.add(new AccountsInfo(accounts));
        }
    }
}
