/*
 * Loads the bitmap for the crop screen from activity.localImgPath into activity.bitmap. If loading
 * fails, the stack trace is printed and activity.bitmap keeps its previous value.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.CropActivity;

import app.base.util.MediaUtils;

public final class CropBitmapLoader implements Runnable {

    private final CropActivity activity;

    public CropBitmapLoader(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        //加载图片
        try {
            this.activity.bitmap = MediaUtils.loadBitmap(this.activity.self2, this.activity.localImgPath, Integer.MIN_VALUE, Integer.MIN_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
