/*
 * Binds each row of the notebook list: a cover image loaded with Glide, the title, and the
 * formatted update time, all read from the row's table record.
 */
package app.ui.listener;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.util.adapter.BaseAdapter;
import app.base.util.adapter.ItemViewHolder;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.AccountsInfo;
import com.wellevan.shouzhang.ui.activity.AccountsListActivity;

import app.support.util.AppUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class AccountsListAdapter extends BaseAdapter {

  public final AccountsListActivity activity;

  public AccountsListAdapter(final AccountsListActivity accountsListActivity, final Context context, final int layoutId, final List list) {
    super(context, layoutId, list);
    activity = accountsListActivity;
  }

  @Override
  public void convert(ItemViewHolder holder, Object data, int position) {
    // The cast requires every element of the adapter's list to be an AccountsInfo; any other type
    // throws ClassCastException while binding.
    final AccountsInfo info = (AccountsInfo)data;
    ImageView cover = (ImageView)holder.getView(R.id.cover);
    try {
      // Memory and disk caching are both off, so each bind reloads the preview, and a changed
      // image at the same path shows up. An exception here is printed, and the title and time are
      // still filled.
      Glide.with(activity.context).load(info.getAccountsTable().getPreview()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(cover);
    } catch (final Exception ex) {
      ex.printStackTrace();
    }
    final TextView name = (TextView)holder.getView(R.id.name);
    final TextView time = (TextView)holder.getView(R.id.time);
    name.setText(info.getAccountsTable().getTitle());
    time.setText(AppUtil.formatDate(info.getAccountsTable().getUpdateTs()));
  }
}
