/*
 * Binds each selectable journal row on the sync screen. It fills in the preview image, title, last
 * update time and a check mark for whether the row is selected.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.SelectableAccountsInfo;
import com.wellevan.shouzhang.ui.activity.SyncDataActivity;

import app.base.util.adapter.BaseAdapter;
import app.base.util.adapter.ItemViewHolder;
import app.support.util.AppUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class SyncAccountsAdapter extends BaseAdapter {

    private final SyncDataActivity activity;

    public SyncAccountsAdapter(SyncDataActivity activity, Context context, int mResourceId, List<SelectableAccountsInfo> accountsInfo) {
        super(context, mResourceId, accountsInfo);
        this.activity = activity;
    }

    @Override
    public void convert(ItemViewHolder holder, Object item, int position) {
        // Items must be SelectableAccountsInfo, or this cast throws ClassCastException.
        SelectableAccountsInfo mInfo = (SelectableAccountsInfo) item;
        final ImageView cover = (ImageView) holder.getView(R.id.cover);
        // Glide is tied to activity.self2's lifecycle. Memory caching stays on, but disk caching
        // is off, so a preview missing from memory is decoded again from its source rather than
        // from a cached copy.
        Glide.with(this.activity.self2)
                .load(mInfo.getAccountsTable().getPreview())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(cover);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView time = (TextView) holder.getView(R.id.time);

        name.setText(mInfo.getAccountsTable().getTitle());
        // getUpdateTs() is unboxed to a long timestamp before AppUtil.formatDate turns it into
        // display text.
        time.setText(AppUtil.formatDate(mInfo.getAccountsTable().getUpdateTs().longValue()));
        ImageView selected = (ImageView) holder.getView(R.id.selected);
        // GONE rather than INVISIBLE means an unselected row takes no space for the check mark.
        selected.setVisibility(mInfo.isSelect() ? View.VISIBLE : View.GONE);
    }
}
