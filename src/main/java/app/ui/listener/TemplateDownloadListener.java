/*
 * Follows a template download for the template screen. onStart creates and shows a
 * DownloadingDialog stored on the activity, and progress updates set its percentage. Cancellation
 * is read from the dialog's flag. On completion the dialog is dismissed and cleared, and if a Uri
 * arrived, a TemplateImportTask for it and the TempInfo runs through MediaUtils.runLogged.
 */
package app.ui.listener;

import android.net.Uri;

import com.wellevan.shouzhang.data.model.TempInfo;
import com.wellevan.shouzhang.ui.activity.TemplateActivity;

import app.base.util.MediaUtils;
import remotedata.list.DownloadingDialog;
import remotedata.list.RemoteData;

public class TemplateDownloadListener implements RemoteData.DownloadListener {
    public final TemplateActivity activity;
    public final TempInfo info;

    public TemplateDownloadListener(TemplateActivity activity, TempInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onProgress(long writeCount, long totalSize) {
        // Updates are skipped once the activity is finishing, and also while the dialog is absent
        // or has no context.
        if (activity.isFinishing()) return;
        if (activity.downloadingDialog != null && activity.downloadingDialog.getContext() != null) {
            // The percentage is computed in long arithmetic before the int cast: 512 of 2048 bytes
            // gives 25. A totalSize of 0 throws ArithmeticException.
            activity.downloadingDialog.setProgress((int) (writeCount * 100 / totalSize));
        }
    }

    @Override
    public void onStart() {
        activity.downloadingDialog = new DownloadingDialog();
        activity.downloadingDialog.show(activity.getSupportFragmentManager(), "DownloadingDialog");
    }

    @Override
    public boolean isCanceled() {
        // With no dialog, the download counts as not canceled.
        return activity.downloadingDialog != null && activity.downloadingDialog.canceled;
    }

    @Override
    public void onComplete(Uri uri) {
        if (activity.downloadingDialog != null) {
            activity.downloadingDialog.dismiss();
            activity.downloadingDialog = null;
        }
        // A null Uri only closes the dialog, and no import starts.
        if (uri != null) {
            MediaUtils.runLogged(new TemplateImportTask(this, uri, info));
        }
    }
}
