package app.ui.listener;

import android.graphics.Bitmap;

import com.alipay.sdk.app.PayResultActivity;
import com.wellevan.shouzhang.ui.activity.PreviewActivity;
import com.umeng.umzid.R;

public final class PreviewShareRunnable implements Runnable {
    public final PreviewActivity activity;

    public PreviewShareRunnable(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PreviewActivity activity = this.activity;
        // The share image is built only once. Later runs reuse the cached image.
        if (activity.shareImage == null) {
            // Made from the preview together with the app name, in JPEG format.
            activity.shareImage = PayResultActivity.b_2.P(PayResultActivity.b_2.M(activity.accounts.getPreview()), activity.getString(R.string.app_name), Bitmap.CompressFormat.JPEG);
        }
    }
}
