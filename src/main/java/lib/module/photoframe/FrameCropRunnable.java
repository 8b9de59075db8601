/*
 * Runs off the main thread. It renders the PhotoFrameView to a bitmap, writes it as a PNG into the
 * crop folder under the external cache, and then posts the result to the callback on the main
 * looper. Any failure on the way leaves the Uri null, and the callback still fires exactly once.
 */
package lib.module.photoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.draveto.module.photoframe.PhotoFrameView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Renders the view's cut photo to a PNG in the cache folder "crop" and reports its file Uri on
 * the main thread (success false and a null Uri when writing fails).
 */
public class FrameCropRunnable implements Runnable {
    public final PhotoFrameView view;
    public final Context context;
    public final PhotoFrameView.CutCallback callback;

    public FrameCropRunnable(PhotoFrameView view, Context context, PhotoFrameView.CutCallback callback) {
        this.view = view;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        Uri result = null;
        try {
            File dir = new File(context.getExternalCacheDir(), "crop");
            // Creates the crop folder if it is missing; the result is not checked, so a failure
            // shows up when the file is opened.
            dir.mkdirs();
            // Names each file by the current time in milliseconds.
            File file = new File(dir, System.currentTimeMillis() + ".png");
            Bitmap bitmap = view.render();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            result = Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copies the result into an effectively final local so the lambda can capture it.
        final Uri uri = result;
        // Success is reported exactly when a Uri was produced.
        new Handler(Looper.getMainLooper()).post(() -> callback.onCutFinished(uri != null, uri));
    }
}
