package app.ui.listener;

import com.wellevan.shouzhang.data.model.SelectableAccountsInfo;
import com.wellevan.shouzhang.data.model.db.AccountsTable;
import com.wellevan.shouzhang.ui.activity.SyncDataActivity;

import java.util.List;

/**
 * Adds one SelectableAccountsInfo for each locally stored accounts row. The list is not cleared first, so
 * running it twice gives duplicates.
 */
public final class SyncDataLoadTask implements Runnable {

    private final SyncDataActivity activity;

    public SyncDataLoadTask(SyncDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        List<AccountsTable> local = AccountsTable.queryAccountsList();
        for (AccountsTable info : local) {
            this.activity.accounts.add(new SelectableAccountsInfo(info));
        }
    }
}
