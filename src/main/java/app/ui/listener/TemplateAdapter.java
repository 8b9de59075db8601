/*
 * Binds each TempInfo to a template cell with its cover, title and VIP badge. A null item is drawn
 * as the blank template, with a fixed background file and a fixed name instead of TempInfo data.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.TempInfo;
import com.wellevan.shouzhang.ui.activity.TemplateActivity;

import app.base.util.MediaUtils;
import app.base.util.adapter.BaseAdapter;
import app.base.util.adapter.ItemViewHolder;


import java.util.List;

public class TemplateAdapter extends BaseAdapter {

    public final TemplateActivity activity;

    public TemplateAdapter(TemplateActivity activity, Context context, int layout, List items) {
        super(context, layout, items);
        this.activity = activity;
    }

    @Override
    public void convert(ItemViewHolder viewHolder, Object data, int position) {
        TempInfo item = (TempInfo) data;

        TextView name = (TextView) viewHolder.getView(R.id.name);

        ImageView cover = (ImageView) viewHolder.getView(R.id.cover);

        // A null item stands for the blank template
        if (item == null) {
            // The VIP badge is set in both branches so a recycled cell never keeps a badge from
            // its earlier item.
            viewHolder.getView(R.id.vip).setVisibility(View.GONE);
            // A failure while finding the file or starting the load is only logged, and the name
            // is still set below.
            try {
                com.bumptech.glide.Glide.with(activity.context).asBitmap().load(MediaUtils.getBgFile(activity.context, "mt_sz_9ff8_bj_20_pre.png")).into(cover);
            } catch (Exception e) {
                e.printStackTrace();
            }
            name.setText("空白模板");
        } else {
            viewHolder.getView(R.id.vip).setVisibility(item.isVip() ? View.VISIBLE : View.GONE);
            try {
                // The cover file is looked up under "temp" by the template's cover name.
                com.bumptech.glide.Glide.with(activity.context).asBitmap().load(MediaUtils.getAssetFile(activity.context, "temp", item.getCover())).into(cover);
            } catch (Exception e) {
                e.printStackTrace();
            }
            name.setText(item.getTitle());
        }
    }
}
