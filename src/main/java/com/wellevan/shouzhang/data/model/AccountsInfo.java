/*
 * Mutable holder for one AccountsTable; the constructor and setter store the reference as given,
 * and the getter returns that same object.
 */
package com.wellevan.shouzhang.data.model;

import com.wellevan.shouzhang.data.model.db.AccountsTable;

/**
 * 明细数据
 */
public class AccountsInfo {

    private AccountsTable accountsTable;

    public AccountsInfo(AccountsTable accountsTable) {
        this.accountsTable = accountsTable;
    }

    public AccountsTable getAccountsTable() {
        return accountsTable;
    }

    public void setAccountsTable(AccountsTable accountsTable) {
        this.accountsTable = accountsTable;
    }
}
