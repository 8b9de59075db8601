/*
 * Binds each CropOption to a list cell. The cell shows a VIP badge and a selected or unselected
 * mark. It also shows either a preview image from the crop asset folder or a placeholder with a
 * text label.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.CropOption;
import com.wellevan.shouzhang.ui.activity.CropActivity;

import app.base.util.adapter.BaseAdapter;
import app.base.util.adapter.ItemViewHolder;


import java.util.List;

public class CropOptionAdapter extends BaseAdapter {

    public final CropActivity activity;

    public CropOptionAdapter(CropActivity activity, Context context, int layout, List items) {
        super(context, layout, items);
        this.activity = activity;
    }

    @Override
    public void convert(ItemViewHolder viewHolder, Object data, int position) {
        CropOption item = (CropOption) data;

        viewHolder.getView(R.id.vip).setVisibility(item.isVip() ? View.VISIBLE : View.GONE);
        // select and unselect always show opposite states, and INVISIBLE rather than GONE keeps
        // their space so the cell does not shift.
        viewHolder.getView(R.id.select).setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        viewHolder.getView(R.id.unselect).setVisibility(!item.isSelect() ? View.VISIBLE : View.INVISIBLE);

        ImageView imageView = (ImageView) viewHolder.getView(R.id.image_view);
        View defaultView = viewHolder.getView(R.id.default_view);

        // Both branches set the visibility of both views, so a recycled cell never keeps the other
        // state.
        if (item.getCropInfo() != null) {
            imageView.setVisibility(View.VISIBLE);
            defaultView.setVisibility(View.GONE);

            String path = String.format("file:///android_asset/crop/%s", item.getPreview());
            com.bumptech.glide.Glide.with(activity.context).load(path).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            defaultView.setVisibility(View.VISIBLE);
            ((TextView) viewHolder.getView(R.id.default_desc)).setText(item.isShape() ? "无形状" : "无相框");
        }
    }
}
