/*
 * Binds each SyncHistory row: file size in megabytes, creation time shown as time over date, and
 * preview, delete and recovery buttons.
 */
package app.ui.listener;

import android.content.Context;
import android.widget.TextView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.SyncHistory;
import com.wellevan.shouzhang.ui.activity.SyncHistoryActivity;

import app.base.util.MediaUtils;
import app.support.util.AppUtil;
import app.base.util.adapter.BaseAdapter;
import app.base.util.adapter.ItemViewHolder;

import java.util.List;

public class SyncHistoryAdapter extends BaseAdapter {
    public final SyncHistoryActivity activity;

    public SyncHistoryAdapter(SyncHistoryActivity syncHistoryActivity, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.activity = syncHistoryActivity;
    }

    @Override
    public void convert(ItemViewHolder itemViewHolder, Object data, int position) {
        // Size is bytes divided by 1024 twice, e.g. 3145728 bytes gives 3.0 before formatNumber
        // and the M suffix; the time pattern puts a line break between time and date.
        SyncHistory syncHistory = (SyncHistory) data;
        ((TextView) itemViewHolder.getView(R.id.size)).setText(String.format("%sM", MediaUtils.formatNumber((syncHistory.getFileSize().longValue() / 1024.0d) / 1024.0d)));
        ((TextView) itemViewHolder.getView(R.id.time)).setText(AppUtil.formatWithPattern(syncHistory.getCreateTs(), "HH:mm:ss\nyyyy-MM-dd"));
        // New listeners are made on every bind so a recycled row acts on its current SyncHistory.
        itemViewHolder.getView(R.id.preview).setOnClickListener(new SyncHistoryPreviewClickListener(this, syncHistory));
        itemViewHolder.getView(R.id.delete).setOnClickListener(new SyncHistoryDeleteClickListener(this, syncHistory));
        itemViewHolder.getView(R.id.recovery).setOnClickListener(new RecoveryClickListener(this, syncHistory));
    }
}
