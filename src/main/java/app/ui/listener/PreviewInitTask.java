/*
 * Gives the preview a new LayerDocument, attaches it to editView's target context with
 * PreviewTaskListener, then loads data.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.PreviewActivity;

import lib.module.kit.edit.LayerDocument;

/**
 * 初始化任务
 */
public final class PreviewInitTask implements Runnable {
    public final PreviewActivity activity;

    public PreviewInitTask(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void run() {
        activity.layerDocument = new LayerDocument();
        activity.layerDocument.attach(activity.editView.getTargetContext(), new PreviewTaskListener(activity));
        // loadData runs only after the new document and its listener are in place.
        activity.loadData();
    }
}
