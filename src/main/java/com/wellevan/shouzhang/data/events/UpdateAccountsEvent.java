/*
 * Event that carries an updated AccountsTable, a delete flag, or neither, depending on which
 * constructor built it; unset parts stay null or false.
 */
package com.wellevan.shouzhang.data.events;

import com.wellevan.shouzhang.data.model.db.AccountsTable;

/**
 * 更新账户事件
 */
public class UpdateAccountsEvent {
    private AccountsTable accountsTable;
    private boolean isDelete;

    public UpdateAccountsEvent() {
    }

    public UpdateAccountsEvent(AccountsTable accountsTable) {
        this.accountsTable = accountsTable;
    }

    public UpdateAccountsEvent(boolean delete) {
        isDelete = delete;
    }

    /**
     * Returns the table this event carries, or the given one when this event carries none.
     */
    public AccountsTable getAfterUpdateAccountsTable(AccountsTable accountsTable) {
        return this.accountsTable == null ? accountsTable : this.accountsTable;
    }

    public boolean isDelete() {
        return isDelete;
    }
}
