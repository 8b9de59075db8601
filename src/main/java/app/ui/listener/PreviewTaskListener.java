/*
 * After each LayerDocument task, passes the activity's layerDocument to editView through
 * setEditInfo; isModified is not consulted.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.PreviewActivity;

import lib.module.kit.edit.LayerDocument;

public final class PreviewTaskListener implements LayerDocument.OnTaskDoneListener {
    public final PreviewActivity activity;

    public PreviewTaskListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onTaskDone(boolean isModified) {
        this.activity.editView.setEditInfo(this.activity.layerDocument);
    }
}
