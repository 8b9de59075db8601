/*
 * LayerDocument task-done listener that ignores the success flag and passes the activity's
 * layerDocument to editView.setEditInfo, on whichever thread calls onTaskDone.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import lib.module.kit.edit.LayerDocument;

public final class EditInfoTaskDoneCallback implements LayerDocument.OnTaskDoneListener {
    public final EditAccountsActivity activity;

    public EditInfoTaskDoneCallback(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskDone(boolean success) {
        activity.editView.setEditInfo(activity.layerDocument);
    }
}
