/*
 * Binds each tape cell. The vip badge shows only for tapes that are not free, and the preview
 * image is loaded with Glide using the host activity.
 */
package app.shop.password;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.TapesInfo;

import java.util.List;

import app.base.util.adapter.BaseAdapter;
import app.base.util.adapter.ItemViewHolder;

public class TapesAdapter extends BaseAdapter {
    public final TapesFragment host;

    public TapesAdapter(TapesFragment host, Context context, int layoutId, List<TapesInfo> dataList) {
        super(context, layoutId, dataList);
        this.host = host;
    }

    @Override
    public void convert(ItemViewHolder holder, Object item, int position) {
        TapesInfo tapesInfo = (TapesInfo) item;
        holder.getView(R.id.vip).setVisibility(
                tapesInfo.isFree() ? View.GONE : View.VISIBLE
        );
        ImageView img = (ImageView) holder.getView(R.id.img);
        // The image comes from host.imageFiles at the same position, not from the TapesInfo.
        // imageFiles must therefore line up index for index with the adapter's data list, or a
        // shorter list throws IndexOutOfBoundsException.
        com.bumptech.glide.Glide.with(host.activity).load(host.imageFiles.get(position)).into(img);
    }
}
