/*
 * After each LayerDocument task, only invalidates the activity's editView so it redraws;
 * isModified is ignored and the document is not passed in again.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import lib.module.kit.edit.LayerDocument;

public final class EditAccountsTaskListener2 implements LayerDocument.OnTaskDoneListener {
    public final EditAccountsActivity activity;

    public EditAccountsTaskListener2(EditAccountsActivity editAccountsActivity) {
        this.activity = editAccountsActivity;
    }

    @Override
    public final void onTaskDone(boolean isModified) {
        this.activity.editView.invalidate();
    }
}
