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
        PreviewActivity previewActivity = this.activity;
        // The task may finish off the main thread, so the refresh is posted to the UI thread.
        previewActivity.runOnUiThread(new PreviewRefreshTask(previewActivity));
    }
}
