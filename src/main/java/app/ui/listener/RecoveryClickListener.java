/*
 * Click handler for a sync history row's recovery button, throttled by ThrottledClickListener. It
 * requests an unlock and hands RestoreDialogCallback this listener and the row's SyncHistory.
 */
package app.ui.listener;

import android.view.View;

import com.wellevan.shouzhang.data.model.SyncHistory;

import app.ui.click.ThrottledClickListener;

public class RecoveryClickListener extends ThrottledClickListener {
    public final SyncHistory history;
    public final SyncHistoryAdapter adapter;

    public RecoveryClickListener(SyncHistoryAdapter syncHistoryAdapter, SyncHistory syncHistory) {
        this.adapter = syncHistoryAdapter;
        this.history = syncHistory;
    }

    @Override
    public void onClickThrottled(View view) {
        this.adapter.activity.requestUnlock("ad_reward_sync_account", new RestoreDialogCallback(this, this.history));
    }
}
