/*
 * Binds each row of the sync preview list. It loads the item's preview image with Glide into the
 * cover view and shows the title and formatted update time, all taken from a
 * LocalSyncAccountsInfo.
 */
package app.ui.listener;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.util.adapter.BaseAdapter;
import app.base.util.adapter.ItemViewHolder;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.LocalSyncAccountsInfo;
import com.wellevan.shouzhang.ui.activity.SyncDataPreviewActivity;

import app.support.util.AppUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class SyncDataPreviewAdapter extends BaseAdapter {

	public final SyncDataPreviewActivity activity;

	public SyncDataPreviewAdapter(SyncDataPreviewActivity syncDataPreviewActivity,
						   Context context,
						   int layoutId,
						   List datas) {
		super(context, layoutId, datas);
		activity = syncDataPreviewActivity;
	}

	@Override
	public void convert(ItemViewHolder holder,
				  Object data,
				  int position) {
		// The cast requires every element of the adapter's list to be a LocalSyncAccountsInfo; any
		// other type throws ClassCastException while binding.
		LocalSyncAccountsInfo item = (LocalSyncAccountsInfo) data;

		ImageView cover = (ImageView) holder.getView(R.id.cover);
		// Caching is off in memory and on disk, so each bind loads the preview again and shows a
		// changed image at the same path.
		Glide.with(activity.context).load(item.getPreview()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(cover);

		TextView name = (TextView) holder.getView(R.id.name);
		TextView time = (TextView) holder.getView(R.id.time);
		name.setText(item.getTitle());
		time.setText(AppUtil.formatDate(item.getUpdateTs()));
	}
}
