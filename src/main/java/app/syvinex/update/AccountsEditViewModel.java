/*
 * Holds the AccountsTable being edited, so screens sharing this ViewModel work on one table; it
 * stays null until the public field is assigned.
 */
package app.syvinex.update;

import androidx.lifecycle.ViewModel;

import com.wellevan.shouzhang.data.model.db.AccountsTable;

public final class AccountsEditViewModel extends ViewModel {

    public AccountsTable accountsTable;

    public final AccountsTable getAccountsTable() {
        return this.accountsTable;
    }

}
