package app.dialog.savepicture;

import android.graphics.Bitmap;

import com.alipay.sdk.app.PayResultActivity;
import com.umeng.umzid.R;

/**
 * Renders the picture at the owner's current size and hands it off with the app name as JPEG.
 */
public final class SaveBitmapRunnable implements Runnable {
    public final SavePictureDialog owner;

    public SaveBitmapRunnable(SavePictureDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SavePictureDialog owner = this.owner;
        // The size is whatever the last mode or custom entry set. An empty custom entry gives 0.
        Bitmap createBitmap = owner.presenter.createBitmap(owner.activity, owner.width, owner.height);
        PayResultActivity.b_2.P(createBitmap, owner.activity.getString(R.string.app_name), Bitmap.CompressFormat.JPEG);
    }
}
