/*
 * Binds each background row: a vip badge for non-free entries and a thumbnail loaded with Glide
 * into the img view.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.BgInfo;
import com.wellevan.shouzhang.ui.activity.BgActivity;

import app.base.util.adapter.BaseAdapter;
import app.base.util.adapter.ItemViewHolder;

import java.util.List;

public class BgAdapter extends BaseAdapter {
    public final BgActivity activity;

    public BgAdapter(BgActivity bgActivity, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.activity = bgActivity;
    }

    @Override
    public void convert(ItemViewHolder itemViewHolder, Object data, int position) {
        // Only non-free backgrounds show the vip badge.
        itemViewHolder.getView(R.id.vip).setVisibility(((BgInfo) data).isFree() ? View.GONE : View.VISIBLE);
        ImageView imageView = (ImageView) itemViewHolder.getView(R.id.img);
        // The image comes from activity.localFiles at the same position, not from the BgInfo, so
        // that list must be in row order and hold at least as many entries as the adapter's list.
        com.bumptech.glide.Glide.with(this.activity.self2).load(this.activity.localFiles.get(position)).into(imageView);
    }
}
