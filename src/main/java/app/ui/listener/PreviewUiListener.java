/*
 * After each LayerDocument task, posts PreviewRefreshTask through runOnUiThread, which runs it at
 * once if already on the UI thread; isModified is ignored.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.PreviewActivity;

import lib.module.kit.edit.LayerDocument;

public final class PreviewUiListener implements LayerDocument.OnTaskDoneListener {
    public final PreviewActivity activity;

    public PreviewUiListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onTaskDone(boolean isModified) {
        activity.runOnUiThread(new PreviewRefreshTask(activity));
    }
}
