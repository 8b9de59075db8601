/*
 * Grid adapter for line items. It loads each cell's image with Glide from LineFragment's
 * imageFiles by position, with no free or VIP check.
 */
package app.shop.password;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.wellevan.shouzhang.R;

import java.util.List;

import app.base.util.adapter.BaseAdapter;
import app.base.util.adapter.ItemViewHolder;

public class LineAdapter extends BaseAdapter {
    public final LineFragment fragment;

    public LineAdapter(LineFragment lineFragment, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.fragment = lineFragment;
    }

    @Override
    public void convert(ItemViewHolder holder, Object item, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.img);
        // imageFiles is read by position, so it has to stay index-aligned with lineList.
        Glide.with(this.fragment.activity).load(this.fragment.imageFiles.get(position)).into(imageView);
    }
}
