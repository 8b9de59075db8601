/*
 * Binds each cover row: vip and used badges, then either a local-entry flag alone or the display
 * name plus a preview image loaded with Glide.
 */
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

    public CoverAdapter(CoverListActivity coverListActivity, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.activity = coverListActivity;
    }

    @Override
    public void convert(ItemViewHolder itemViewHolder, Object data, int position) {
        // data is cast without a check, so the adapter's list must hold only CoverInfo.
        CoverInfo coverInfo = (CoverInfo) data;
        // The badge shows only for VIP covers.
        itemViewHolder.getView(R.id.vip).setVisibility(coverInfo.isVip() ? View.VISIBLE : View.GONE);
        // The used badge follows isUsed, independent of the vip badge.
        itemViewHolder.getView(R.id.used).setVisibility(coverInfo.isUsed() ? View.VISIBLE : View.GONE);
        TextView textView = (TextView) itemViewHolder.getView(R.id.name);
        View localFlagView = itemViewHolder.getView(R.id.local_flag);
        ImageView imageView = (ImageView) itemViewHolder.getView(R.id.cover);
        // A local entry shows only its flag. Name and cover become INVISIBLE, keeping their
        // space, and no image load starts.
        if (coverInfo.isLocal()) {
            localFlagView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            return;
        }
        // Rows are recycled, so this branch must undo what the local branch set. The flag is
        // hidden again and the name and cover are made visible, or a reused row would keep them
        // hidden.
        localFlagView.setVisibility(View.INVISIBLE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(coverInfo.getDisplayName());
        imageView.setVisibility(View.VISIBLE);
        // The preview comes from getPreviewPath, while local entries load nothing.
        com.bumptech.glide.Glide.with(this.activity.self2).load(coverInfo.getPreviewPath()).into(imageView);
    }
}
