/*
 * Built from a table row through AccountsInfo's constructor; it adds only the flag and its
 * accessor pair, which a selection list flips per item.
 */
package com.wellevan.shouzhang.data.model;

import com.wellevan.shouzhang.data.model.db.AccountsTable;

/**
 * 明细数据2
 */
public class SelectableAccountsInfo extends AccountsInfo {

    /**
     * Selection state on top of AccountsInfo; defaults to false and is independent of the table.
     */
    private boolean isSelect;

    public SelectableAccountsInfo(AccountsTable accountsTable) {
        super(accountsTable);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
