package app.ui.listener;

import android.view.View;

import app.notes.core.ui.widget.SingleClickListener;

import com.wellevan.shouzhang.data.model.SyncHistory;

/**
 * On click, passes the "ad_reward_sync_account" key and a SyncHistoryRewardCallback for this
 * history to the activity.
 */
public class SyncHistoryRewardClickListener extends SingleClickListener {
	public final SyncHistoryAdapter adapter;
	public final SyncHistory history;

	public SyncHistoryRewardClickListener(SyncHistoryAdapter syncHistoryAdapter, SyncHistory syncHistory) {
		adapter = syncHistoryAdapter;
		history = syncHistory;
	}

	@Override
	public void onSingleClick(View view) {
		adapter.activity.d("ad_reward_sync_account", new SyncHistoryRewardCallback(this, history));
	}
}
