package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import lib.editor.EditorTask;

/**
 * Holds the editor activity and adds no overrides of its own.
 */
public class EditAccountsListener implements EditorTask.Callback {
    public final EditAccountsActivity activity;

    public EditAccountsListener(EditAccountsActivity activity) {
        this.activity = activity;
    }
}
