/*
 * The delete-button handler for one sync history row in SyncHistoryAdapter. It sends deletion
 * through the activity's unlock request.
 */
package app.ui.listener;

import android.view.View;

import app.ui.click.ThrottledClickListener;

import com.wellevan.shouzhang.data.model.SyncHistory;

/**
 * On click, passes the "ad_reward_sync_account" key and a SyncHistoryDeleteListener for this
 * history to the activity.
 */
public class SyncHistoryDeleteClickListener extends ThrottledClickListener {

	public final SyncHistoryAdapter adapter;
	public final SyncHistory history;
	public SyncHistoryDeleteClickListener(SyncHistoryAdapter syncHistoryAdapter, SyncHistory syncHistory) {
		adapter = syncHistoryAdapter;
		history = syncHistory;
	}

	@Override
	public void onClickThrottled(View view) {
		// The listener passed along receives this click listener and the history, so later steps
		// can reach the adapter's activity and the record.
		adapter.activity.requestUnlock("ad_reward_sync_account", new SyncHistoryDeleteListener(this, history));
	}
}
