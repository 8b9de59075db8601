/*
 * Drives one font download's UI. It shows a progress dialog on start and feeds it percentages.
 * When the download ends it clears the dialog, and when a file arrived it returns the font's
 * absolute path to the caller. The activity's downloadingDialog field is the shared state: it
 * marks a download in progress and carries the user's cancel flag back through isCanceled.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;

import com.wellevan.shouzhang.ui.activity.FontsActivity;

import app.base.util.MediaUtils;
import remotedata.list.DownloadingDialog;
import remotedata.list.RemoteData;

/**
 * 字体下载监听
 */
public class FontDownloadListener implements RemoteData.DownloadListener {

    private final FontsActivity activity;

    public FontDownloadListener(FontsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // While downloadingDialog is non-null, the item and reward listeners start no new download.
        this.activity.downloadingDialog = new DownloadingDialog();
        this.activity.downloadingDialog.show(this.activity.getSupportFragmentManager(), "DownloadingDialog");
    }

    @Override
    public void onComplete(Uri bundlePath) {
        // downloadingDialog is cleared whether or not a file arrived, so another download can start.
        if (this.activity.downloadingDialog != null) {
            this.activity.downloadingDialog.dismiss();
            this.activity.downloadingDialog = null;
        }
        if (bundlePath != null) {
            String tag = FontsActivity.TAG;
            LogUtils.log(Log.DEBUG, tag, bundlePath);
            Intent intent = new Intent();
            // The Uri is resolved to a file under "fonts" and returned as an absolute path in
            // "extra_fonts_path". A null Uri skips this, and the activity stays open.
            intent.putExtra("extra_fonts_path", MediaUtils.resolveAssetFile(this.activity.self2, bundlePath, "fonts").getAbsolutePath());
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }

    @Override
    public void onProgress(long read, long total) {
        // Progress that arrives after the activity has begun finishing is dropped.
        if (this.activity.isFinishing()) {
            return;
        }
        // getContext() is null while the dialog fragment is not attached, so progress that arrives
        // before it is shown or after it is dismissed is skipped.
        if (this.activity.downloadingDialog != null && this.activity.downloadingDialog.getContext() != null) {
            // The multiplication is done in long before the cast, for example read 512 of total
            // 2048 gives 25.
            this.activity.downloadingDialog.setProgress((int)(read * 100/total));
        }
    }

    @Override
    public boolean isCanceled() {
        // This returns false when no dialog exists, so a download is cancelled only after the user
        // sets the dialog's canceled flag.
        return this.activity.downloadingDialog != null && this.activity.downloadingDialog.canceled;
    }
}
