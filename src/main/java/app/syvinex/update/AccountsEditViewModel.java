package app.syvinex.update;

import c.s.k0;

import com.wellevan.shouzhang.data.model.db.AccountsTable;

public final class AccountsEditViewModel extends k0 {

    public AccountsTable accountsTable;

    /**
     * Returns null until accountsTable is assigned; SaveAccountsRunnable calls through it without
     * a check.
     */
    public final AccountsTable getAccountsTable() {
        return this.accountsTable;
    }

}
