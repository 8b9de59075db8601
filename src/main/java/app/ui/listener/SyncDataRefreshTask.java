/*
 * Wraps activity.loadAccounts() as a Runnable so a reload of the accounts list can be queued as a
 * task.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.SyncDataActivity;

public final class SyncDataRefreshTask implements Runnable{

    private final SyncDataActivity activity;

    public SyncDataRefreshTask(SyncDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.loadAccounts();
    }
}
