package app.shop.password;

import android.content.Context;
import android.widget.ImageView;

import app.base.util.adapter.BaseAdapter;
import app.base.util.adapter.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.wellevan.shouzhang.R;

import java.util.List;

/**
 * Grid adapter for straight-line images, loaded with Glide through the host's activity.
 */
public class StraightLineAdapter extends BaseAdapter {

    public final StraightLineFragment fragment;

    public StraightLineAdapter(StraightLineFragment fragment, Context context, int layoutId, List files) {
        super(context, layoutId, files);
        this.fragment = fragment;
    }

    @Override
    public void convert(ItemViewHolder holder, Object item, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.img);
        // The image comes from fragment.files by position, not from the bound item. fragment.files must
        // stay in the same order as the adapter's list and be at least as long.
        Glide.with(fragment.activity).load(fragment.files.get(position)).into(imageView);
    }
}
