/*
 * Describes one item of a remote-data list as Gson maps it from JSON. resolve turns
 * server-relative paths into full URLs for the preview, which Glide loads, and for the file.
 * download checks getFile first; only when the file is missing does it start a DownloadThread,
 * whose callbacks it forwards to the listener on the main thread.
 */
package remotedata.list;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.SerializedName;

import java.io.File;

import app.base.Constants;
import app.kit.core.download.DownloadThread;

/**
 * One item of a remote-data list: a font, sticker or template file on the server with its preview
 * and its unlock flags. download() fetches the file into externalFiles/remotedata/rd once.
 */
public class RemoteData {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("preview")
    public String preview;

    @SerializedName("url")
    public String url;

    @SerializedName("vip")
    public boolean vipOnly;

    @SerializedName("reward_ad")
    public boolean rewardAd;

    public String getName() {
        return name;
    }

    /** A path on the app's server, or a full URL. */
    public static String resolve(String path) {
        // Leaves null and anything starting with "http" as they are and prefixes the rest.
        // Example: "font/a.ttf" becomes Constants.BASE_URL + "font/a.ttf".
        return path == null || path.startsWith("http") ? path : Constants.BASE_URL + path;
    }

    public void loadInto(ImageView imageView) {
        Glide.with(imageView).load(resolve(preview)).into(imageView);
    }

    public File getFile(Context context) {
        // The local name is the last segment of url, so two items whose URLs end in the same file
        // name share one file.
        return new File(context.getExternalFilesDir("remotedata/rd"), Uri.parse(url).getLastPathSegment());
    }

    /**
     * Reports start, progress and the finished file's Uri (null on failure or cancel) on the main
     * thread. A file already downloaded completes at once.
     */
    public void download(Context context, DownloadListener listener) {
        File file = getFile(context);
        // An existing file counts as already downloaded and completes right away on the caller's
        // thread, without onStart.
        if (file.exists()) {
            listener.onComplete(Uri.fromFile(file));
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        // onStart runs on the caller's thread, before the download thread starts.
        listener.onStart();
        new DownloadThread(resolve(url), file, null, new DownloadThread.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long read, long total) {
                // Progress arrives on the download thread and is posted to the main thread.
                main.post(() -> listener.onProgress(read, total));
            }

            @Override
            public boolean isCanceled() {
                // Polled from the download thread, so the listener's flag must be readable from
                // there.
                return listener.isCanceled();
            }

            @Override
            public void onComplete(File result) {
                // A null result file is passed on as a null Uri.
                main.post(() -> listener.onComplete(result == null ? null : Uri.fromFile(result)));
            }
        }).start();
    }

    public interface DownloadListener {
        void onStart();

        void onComplete(Uri uri);

        void onProgress(long read, long total);

        boolean isCanceled();
    }
}
