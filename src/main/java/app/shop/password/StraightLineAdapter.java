package app.shop.password;

import android.content.Context;
import android.widget.ImageView;

import app.base.util.adapter.BaseAdapter;
import app.base.util.adapter.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.StraightLineInfo;

import java.util.List;

/**
 * Grid adapter for straight-line images, loaded with Glide through the host's activity.
 */
public class StraightLineAdapter extends BaseAdapter {

    public final StraightLineFragment owner;

    public StraightLineAdapter(StraightLineFragment owner, Context context, int layoutId, List files) {
        super(context, layoutId, files);
        this.owner = owner;
    }

    @Override
    public void convert(ItemViewHolder holder, Object item, int position) {
        StraightLineInfo lineInfo = (StraightLineInfo) item;
        ImageView imageView = (ImageView) holder.getView(R.id.img);
        RequestManager requestManager = Glide.with(owner.activity);
        // The image comes from owner.files by position, not from the bound item. owner.files must
        // stay in the same order as the adapter's list and be at least as long.
        requestManager.load(owner.files.get(position)).into(imageView);
    }
}
