/*
 * Opens the preview screen when a row in the notebook list is tapped and ignores long presses. The
 * listener keeps the list activity and reads the tapped row's table record from that activity's
 * list only at click time.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.util.adapter.ItemAdapter.ItemClickListener;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.db.AccountsTable;
import com.wellevan.shouzhang.ui.activity.AccountsListActivity;
import com.wellevan.shouzhang.ui.activity.PreviewActivity;

import app.support.util.AppUtil;

public class AccountsItemClickListener implements ItemClickListener {

	public final AccountsListActivity activity;

	public AccountsItemClickListener(AccountsListActivity accountsListActivity) {
		activity = accountsListActivity;
	}

	@Override
	public void onItemClick(View view, RecyclerView.ViewHolder holder,
				  int position) {
		// position indexes activity.accountsList directly, so that list must stay in the same
		// order as the rows the adapter shows.
		final AccountsTable accountsTable = activity.accountsList.get(position).getAccountsTable();

		Intent intent = new Intent(activity.context, PreviewActivity.class);
		// The record goes to PreviewActivity as a Gson JSON string under extra_accounts_data, so
		// the receiving side must parse the same type back.
		intent.putExtra("extra_accounts_data", AppUtil.getGson().toJson(accountsTable));
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder,
			int position) {
		return false;
	}
}
