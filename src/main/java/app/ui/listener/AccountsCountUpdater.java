/*
 * Shows the size of the activity's accountsList in descView and tells the RecyclerView's adapter
 * to redraw, so both match the list as it stands when this runs.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.AccountsListActivity;

public final class AccountsCountUpdater implements Runnable {
    public final AccountsListActivity activity;

    public AccountsCountUpdater(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With three entries the text reads 共3篇手帐.
        activity.descView.setText(String.format("共%s篇手帐", activity.accountsList.size()));
        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
