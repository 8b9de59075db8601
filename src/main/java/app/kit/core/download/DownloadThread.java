/*
 * Streams a URL into a sibling .part file while reporting progress. It renames the file onto dest
 * only if the download was not cancelled and the checksum passes. Callbacks run on this thread in
 * the order onStart, then onProgress per chunk, then onComplete once with the file or null.
 */
package app.kit.core.download;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into dest on its own thread. The file is kept only when complete, not cancelled
 * and, when a checksum is given, when its MD5 matches; otherwise the callback gets null.
 */
public class DownloadThread extends Thread {
    public interface Callback {
        void onStart();

        void onProgress(long read, long total);

        boolean isCanceled();

        void onComplete(File file);
    }

    public final String url;
    public final File dest;
    public final String checksum;
    public final Callback callback;

    public DownloadThread(String url, File dest, String checksum, Callback callback) {
        this.url = url;
        this.dest = dest;
        this.checksum = checksum;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onStart();
        File part = new File(dest.getPath() + ".part");
        File result = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no length, and progress then reports the bytes read
            // so far as the total.
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                int n;
                // Cancellation is checked after each read, so a cancelled download stops before
                // writing that chunk; read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) > 0 && !callback.isCanceled()) {
                    out.write(buffer, 0, n);
                    read += n;
                    callback.onProgress(read, total > 0 ? total : read);
                }
            }
            // A null or empty checksum skips the MD5 comparison, and the comparison ignores case.
            boolean intact = checksum == null || checksum.isEmpty() || checksum.equalsIgnoreCase(EncryptUtils.encryptMD5File2String(part));
            if (!callback.isCanceled() && intact && part.renameTo(dest))
                result = dest;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a successful rename the .part file no longer exists; otherwise this removes the
        // partial file.
        part.delete();
        callback.onComplete(result);
    }
}
