package app.ui.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.CoverInfo;
import com.wellevan.shouzhang.ui.activity.CoverListActivity;

import app.base.util.adapter.BaseAdapter;
import app.base.util.adapter.ItemViewHolder;

import java.util.List;

public class CoverAdapter extends BaseAdapter {
    public final CoverListActivity activity;

    public CoverAdapter(CoverListActivity coverListActivity, Context context, int i, List list) {
        super(context, i, list);
        this.activity = coverListActivity;
    }

    @Override
    public void convert(ItemViewHolder itemViewHolder, Object obj, int i) {
        CoverInfo coverInfo = (CoverInfo) obj;
        // The badge shows only for VIP covers; 0 is VISIBLE and 8 is GONE.
        itemViewHolder.getView(R.id.vip).setVisibility(coverInfo.isVip() ? 0 : 8);
        itemViewHolder.getView(R.id.used).setVisibility(coverInfo.isUsed() ? 0 : 8);
        TextView textView = (TextView) itemViewHolder.getView(R.id.name);
        View localFlagView = itemViewHolder.getView(R.id.local_flag);
        ImageView imageView = (ImageView) itemViewHolder.getView(R.id.cover);
        // A local entry shows only its flag. Name and cover become INVISIBLE (4), keeping their
        // space, and no image load starts.
        if (coverInfo.isLocal()) {
            localFlagView.setVisibility(0);
            textView.setVisibility(4);
            imageView.setVisibility(4);
            return;
        }
        // Both branches set all three views, because a recycled holder keeps the previous item's
        // visibility.
        localFlagView.setVisibility(4);
        textView.setVisibility(0);
        textView.setText(coverInfo.getDisplayName());
        imageView.setVisibility(0);
        com.bumptech.glide.Glide.with(this.activity.self2).load(coverInfo.getPreviewPath()).into(imageView);
    }
}
