/*
 * Redraws the editor view each time a LayerDocument task reports completion.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import lib.module.kit.edit.LayerDocument;

public final class EditAccountsTaskListener implements LayerDocument.OnTaskDoneListener {

    private final EditAccountsActivity activity;

    public EditAccountsTaskListener(EditAccountsActivity activity) {
        this.activity = activity;
    }

    /**
     * isModified is ignored, so the view is invalidated whether or not anything changed.
     */
    @Override
    public final void onTaskDone(boolean isModified) {
        // EditView重绘
        this.activity.editView.invalidate();
    }
}
