/*
 * Renders owner.layerDocument into a bitmap at selectedWidth x selectedHeight, the size the
 * watchers keep updated. It saves the bitmap as a JPEG to an album folder named by the app_name
 * string.
 */
package app.dialog.savepicture;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.wellevan.shouzhang.R;

public final class SaveBitmapRunnable implements Runnable {
    public final SavePictureDialog owner;

    public SaveBitmapRunnable(SavePictureDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Bitmap bitmap = owner.layerDocument.createBitmap(owner.activity, owner.selectedWidth, owner.selectedHeight);
        ImageUtils.save2Album(bitmap, owner.activity.getString(R.string.app_name), Bitmap.CompressFormat.JPEG);
    }
}
