/*
 * LayerDocument task-done listener that ignores the success flag and always posts an
 * EditAccountsRefresher to the activity's UI thread, so the edit view rebuilds its layers and
 * redraws.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import lib.module.kit.edit.LayerDocument;

public final class AccountsTaskDoneCallback implements LayerDocument.OnTaskDoneListener {
    public final EditAccountsActivity activity;

    public AccountsTaskDoneCallback(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskDone(boolean success) {
        activity.runOnUiThread(new EditAccountsRefresher(activity));
    }
}
