/*
 * Each run makes a fresh record with a random UUID and the current time as its update stamp, so
 * running the task twice opens two distinct new journals. The record travels to the editor as Gson
 * JSON, not as a parcel, and the privacy flag is the only value the caller sets.
 */
package app.base.util;

import android.content.Intent;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.db.AccountsTable;

import java.util.UUID;

import app.base.SimpleActivity;
import app.support.util.AppUtil;

/**
 * Starts a new journal: the editor (EditAccountsActivity) in mode 0 with a fresh AccountsTable of
 * the given notebook as "extra_accounts_data".
 */
public final class WriteAccountsTask implements Runnable {
    public final SimpleActivity activity;
    public final boolean isPrivate;

    public WriteAccountsTask(SimpleActivity activity, boolean isPrivate) {
        this.activity = activity;
        this.isPrivate = isPrivate;
    }

    @Override
    public void run() {
        AccountsTable accounts = new AccountsTable();
        accounts.setUUID(UUID.randomUUID().toString());
        accounts.setUpdateTs(System.currentTimeMillis());
        accounts.setPrivateType(isPrivate);
        // The editor is named by a class string, so a renamed or moved editor class is found
        // missing only at run time.
        Intent intent = new Intent().setClassName(activity, "com.wellevan.shouzhang.ui.activity.EditAccountsActivity");
        intent.putExtra("extra_accounts_data", AppUtil.getGson().toJson(accounts));
        intent.putExtra("extra_mode", 0);
        activity.startActivity(intent);
        // This call comes after startActivity so that the slide-from-right animation applies to
        // that transition.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
