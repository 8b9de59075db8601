/*
 * Opens the preview screen for one backup record. It passes the record along as JSON and slides
 * the new screen in from the right.
 */
package app.ui.listener;

import android.content.Intent;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.SyncHistory;
import com.wellevan.shouzhang.ui.activity.SyncDataPreviewActivity;
import com.wellevan.shouzhang.ui.activity.SyncHistoryActivity;

import app.support.util.AppUtil;
import app.base.BaseActivity;

import java.util.Objects;

public final class SyncHistoryPreviewListener implements BaseActivity.Callback {

    private final SyncHistoryPreviewClickListener parent;
    private final SyncHistory history;

    public SyncHistoryPreviewListener(SyncHistoryPreviewClickListener parent, SyncHistory history) {
        this.parent = parent;
        this.history = history;
    }

    @Override
    public final void onApply() {
        Objects.requireNonNull(parent);
        // 跳转到备份数据预览
        Intent intent = new Intent(parent.adapter.activity.self2, SyncDataPreviewActivity.class);
        // The SyncHistory is sent as Gson JSON under "EXTRA_SYNC_HISTORY_DATA", so the preview
        // screen must parse that key back into the same type.
        intent.putExtra("EXTRA_SYNC_HISTORY_DATA", AppUtil.getGson().toJson(history));
        SyncHistoryActivity activity = parent.adapter.activity;
        activity.startActivity(intent);
        // overridePendingTransition is called right after startActivity so the slide animation
        // applies to this transition.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
