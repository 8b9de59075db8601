/*
 * Produces a cover image and hands it back through a shared one-slot array. The image at path is
 * clipped to the shape of a bundled mask on a 500×554 canvas, saved as a PNG, and passed through
 * MediaUtils.cacheAccountImage. Only files[0] carries the result; any failure is logged and leaves
 * that slot as it was. A reader of the same array, such as CoverResultTask, can then check the
 * slot for null.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.Log;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.wellevan.shouzhang.ui.activity.CoverListActivity;

import app.base.util.FileNameUtils;
import app.base.util.MediaUtils;

import java.io.File;

public final class CoverBitmapTask implements Runnable {

    private final CoverItemClickListener resultCallback;
    private final String path;
    /**
     * Output slot: only index 0 is written, and only after every step has succeeded.
     */
    private final File[] files;

    public CoverBitmapTask(CoverItemClickListener resultCallback, String path, File[] files) {
        this.resultCallback = resultCallback;
        this.path = path;
        this.files = files;
    }

    @Override
    public final void run() {
        File[] files = this.files;
        // 制作封面
        try {
            int width = 500;
            int height = 554;
            Bitmap targetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas lockCanvas = new Canvas(targetBitmap);
            Bitmap whiteBitmap = MediaUtils.loadBitmap(resultCallback.activity.self2, path, width, height);
            Bitmap maskBitmap = MediaUtils.loadBitmap(resultCallback.activity.self2, "file:///android_asset/cover_local_mask.png", width, height);
            Paint paint = new Paint();
            // ComposeShader treats the first shader (the image) as destination and the second (the
            // mask) as source. With DST_ATOP, the output alpha follows the mask and the image
            // shows only where the mask has alpha. CLAMP repeats edge pixels if either bitmap is
            // smaller than 500×554.
            paint.setShader(new ComposeShader(new BitmapShader(whiteBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP), new BitmapShader(maskBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP), PorterDuff.Mode.DST_ATOP));
            // Drawing inside an offscreen layer keeps the composite from mixing with anything
            // already on the canvas until restore() merges it into targetBitmap.
            lockCanvas.saveLayer(0, 0, width, height, null);
            lockCanvas.drawRect(0, 0, width, height, paint);
            lockCanvas.restore();
            File tempImg = new File(resultCallback.activity.self2.getExternalFilesDir("temp"), FileNameUtils.newFileName());
            // PNG output is lossless, so the quality value of 100 has no effect. The false
            // argument leaves targetBitmap unrecycled.
            ImageUtils.save(targetBitmap, tempImg, Bitmap.CompressFormat.PNG, 100, false);
            File appSelfImgFile = MediaUtils.cacheAccountImage(resultCallback.activity.self2, tempImg.getAbsolutePath());
            // This is set last, so a failure in any earlier step leaves files[0] unchanged.
            files[0] = appSelfImgFile;
            LogUtils.log(Log.DEBUG, CoverListActivity.TAG, "appSelfImgFile", appSelfImgFile.getAbsolutePath());
        } catch (Exception e) {
            LogUtils.e(CoverListActivity.TAG, e);
        }
    }
}
