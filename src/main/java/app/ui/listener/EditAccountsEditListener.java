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
        EditAccountsActivity editAccountsActivity = this.activity;
        // Rebinds the whole document to the view at the end of every task, whatever the result
        // flag is.
        editAccountsActivity.editView.setEditInfo(editAccountsActivity.layerDocument);
    }
}
