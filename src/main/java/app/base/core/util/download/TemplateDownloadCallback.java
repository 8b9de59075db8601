/*
 * Bridges DownloadThread's callbacks to a TemplateDownloadListener. Start, progress and completion
 * are re-posted to the host activity's UI thread, while cancellation is polled directly.
 */
package app.base.core.util.download;

import android.app.Activity;
import android.net.Uri;

import java.io.File;

import app.kit.core.download.DownloadThread;
import app.ui.listener.TemplateDownloadListener;

/**
 * Hands a template download's start, progress and finished file (null on failure) to the
 * listener on the activity's main thread, and clears the download's busy flag at the end.
 */
public class TemplateDownloadCallback implements DownloadThread.Callback {
    public final TemplateDownload download;
    public final TemplateDownloadListener listener;
    public final Activity host;
    public final File file;

    public TemplateDownloadCallback(TemplateDownload download, TemplateDownloadListener listener, Activity host, File file) {
        this.download = download;
        this.listener = listener;
        this.host = host;
        this.file = file;
    }

    @Override
    public void onStart() {
        host.runOnUiThread(listener::onStart);
    }

    @Override
    public void onProgress(long read, long total) {
        host.runOnUiThread(() -> listener.onProgress(read, total));
    }

    @Override
    public boolean isCanceled() {
        // Not posted: it is answered on the download thread's own call, so the listener's
        // isCanceled must be callable from that thread.
        return listener.isCanceled();
    }

    @Override
    public void onComplete(File result) {
        host.runOnUiThread(() -> {
            // Cleared in the same UI-thread task, before the listener hears of completion, so the
            // listener already sees the download as idle. A null file reaches the listener as a
            // null Uri.
            download.downloading = false;
            listener.onComplete(result == null ? null : Uri.fromFile(result));
        });
    }
}
