/*
 * Saves the accounts' preview image to the album as JPEG under the app name and keeps the
 * resulting file in imageFile.
 */
package app.ui.listener;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.wellevan.shouzhang.ui.activity.PreviewActivity;
import com.wellevan.shouzhang.R;

public final class PreviewShareRunnable implements Runnable {
    public final PreviewActivity activity;

    public PreviewShareRunnable(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A non-null imageFile means the image was saved before, so later runs skip the write;
        // while it stays null, each run saves again.
        if (activity.imageFile == null) {
            activity.imageFile = ImageUtils.save2Album(ImageUtils.getBitmap(activity.accounts.getPreview()), activity.getString(R.string.app_name), Bitmap.CompressFormat.JPEG);
        }
    }
}
