/*
 * Grid adapter for hand items. It loads each cell's image with Glide from the fragment's
 * imageFiles and shows a VIP badge on items that are not free.
 */
package app.shop.password;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.HandInfo;

import java.util.List;

import app.base.util.adapter.BaseAdapter;
import app.base.util.adapter.ItemViewHolder;

public class HandAdapter extends BaseAdapter {
    public final HandFragment fragment;

    public HandAdapter(HandFragment handFragment, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.fragment = handFragment;
    }

    @Override
    public void convert(ItemViewHolder holder, Object item, int position) {
        // Non-free items show the vip view and free items remove it with GONE, so it takes no
        // space.
        int vipVisibility = !((HandInfo) item).isFree() ? View.VISIBLE : View.GONE;
        holder.getView(R.id.vip).setVisibility(vipVisibility);
        ImageView imageView = (ImageView) holder.getView(R.id.img);
        // The image is looked up by position in imageFiles, not taken from the item, so imageFiles
        // must stay index-aligned with the adapter's list.
        Glide.with(this.fragment.activity).load(this.fragment.imageFiles.get(position)).into(imageView);
    }
}
