/*
 * Applies a fetched backup-history result to the history screen. It replaces the list's contents,
 * shows or hides the storage-usage line, and refreshes the RecyclerView.
 */
package app.ui.listener;

import android.view.View;

import com.wellevan.shouzhang.data.model.SyncHistoryListResult;
import com.wellevan.shouzhang.ui.activity.SyncHistoryActivity;

import app.base.util.MediaUtils;

public final class SyncHistoryUpdateTask implements Runnable  {

    private final SyncHistoryActivity activity;
    private final SyncHistoryListResult result;

    public SyncHistoryUpdateTask(SyncHistoryActivity activity, SyncHistoryListResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        // The list is changed in place rather than replaced, so an adapter holding the same list
        // object sees the new records.
        activity.syncHistories.clear();
        activity.syncHistories.addAll(result.getRecordList());
        // 已使用空间
        if (activity.syncHistories.size() == 0) {
            activity.descView.setVisibility(View.GONE);
        } else {
            activity.descView.setVisibility(View.VISIBLE);
            // Byte counts are converted to megabytes with floating-point division. For example,
            // 52428800 used bytes gives 50.0 before formatNumber formats it.
            activity.descView.setText(String.format("云备份空间已使用：%s/%sM", MediaUtils.formatNumber(result.getUsedSize().longValue()/1024.0/1024), MediaUtils.formatNumber(result.getTotalSize().longValue()/1024.0/1024)));
        }
        // The whole list is marked changed, because clear and addAll can change every position.
        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
