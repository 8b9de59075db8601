/*
 * After each LayerDocument task, hands the activity's layerDocument back to editView through
 * setEditInfo, whether or not isModified is set.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import lib.module.kit.edit.LayerDocument;

public final class EditAccountsEditListener implements LayerDocument.OnTaskDoneListener {
    public final EditAccountsActivity activity;

    public EditAccountsEditListener(EditAccountsActivity editAccountsActivity) {
        this.activity = editAccountsActivity;
    }

    @Override
    public final void onTaskDone(boolean isModified) {
        activity.editView.setEditInfo(activity.layerDocument);
    }
}
