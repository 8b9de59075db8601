package app.syvinex.update;

import c.s.k0;

import com.wellevan.shouzhang.data.model.db.AccountsTable;

public final class AccountsListViewModel extends k0 {
    /**
     * Null until something assigns it.
     */
    public AccountsTable accountsTable;
}
