/*
 * Reloads the sync history list of the activity held by its SyncDeleteCallback owner.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.SyncHistoryActivity;

public final
class SyncHistoryRefreshTask implements Runnable
{
    public final SyncDeleteCallback owner;

    public SyncHistoryRefreshTask(SyncDeleteCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        SyncHistoryActivity activity = owner.activity;
        activity.loadSyncHistory();
    }
}
