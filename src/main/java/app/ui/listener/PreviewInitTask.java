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
        PreviewActivity previewActivity = this.activity;
        // A fresh document replaces any earlier one. It is attached before loadData runs, so the
        // load has a listener to report to.
        previewActivity.layerDocument = new LayerDocument();
        previewActivity.layerDocument.attach(previewActivity.editView.getTargetContext(), new PreviewTaskListener(previewActivity));
        previewActivity.loadData();
    }
}
