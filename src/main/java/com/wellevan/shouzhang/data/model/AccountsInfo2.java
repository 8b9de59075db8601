package com.wellevan.shouzhang.data.model;

import com.wellevan.shouzhang.data.model.db.AccountsTable;

/**
 * 明细数据2
 */
public class AccountsInfo2 extends AccountsInfo {

    /**
     * Selection state on top of AccountsInfo; defaults to false and is independent of the table.
     */
    private boolean isSelect;

    public AccountsInfo2(AccountsTable accountsTable) {
        super(accountsTable);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
