package remotedata.list;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.base.Constants;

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
        return path == null || path.startsWith("http") ? path : Constants.BASE_URL + path;
    }

    public void loadInto(ImageView imageView) {
        Glide.with(imageView).load(resolve(preview)).into(imageView);
    }

    public File getFile(Context context) {
        return new File(context.getExternalFilesDir("remotedata/rd"), Uri.parse(url).getLastPathSegment());
    }

    /**
     * Reports start, progress and the finished file's Uri (null on failure or cancel) on the main
     * thread. A file already downloaded completes at once.
     */
    public void download(Context context, DownloadListener listener) {
        File file = getFile(context);
        if (file.exists()) {
            listener.onComplete(Uri.fromFile(file));
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            File part = new File(file.getPath() + ".part");
            Uri result = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    int n;
                    while ((n = in.read(buffer)) > 0 && !listener.isCanceled()) {
                        out.write(buffer, 0, n);
                        read += n;
                        final long done = read;
                        main.post(() -> listener.onProgress(done, total > 0 ? total : done));
                    }
                }
                if (!listener.isCanceled() && part.renameTo(file))
                    result = Uri.fromFile(file);
            } catch (Exception e) {
                part.delete();
            }
            final Uri uri = result;
            main.post(() -> listener.onComplete(uri));
        }).start();
    }

    public interface DownloadListener {
        void onStart();

        void onComplete(Uri uri);

        void onProgress(long read, long total);

        boolean isCanceled();
    }
}
