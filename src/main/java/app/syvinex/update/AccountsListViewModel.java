/*
 * Holds an AccountsTable for a list screen across configuration changes; it is null until
 * assigned.
 */
package app.syvinex.update;

import androidx.lifecycle.ViewModel;

import com.wellevan.shouzhang.data.model.db.AccountsTable;

public final class AccountsListViewModel extends ViewModel {
    public AccountsTable accountsTable;
}
