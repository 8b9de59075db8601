/*
 * BaseActivity.Callback for the accounts list screen whose onApply only calls
 * MediaUtils.openSyncData with the activity's self2.
 */
package app.ui.listener;

import app.base.util.MediaUtils;
import com.wellevan.shouzhang.ui.activity.AccountsListActivity;
import app.base.BaseActivity;

public final class AccountsListCallback implements BaseActivity.Callback {
    public final AccountsListActivity activity;

    public AccountsListCallback(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApply() {
        MediaUtils.openSyncData(activity.self2);
    }
}
