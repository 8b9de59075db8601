/*
 * Receives the crop result. It closes the loading dialog in every case. On success it stores the
 * result Uri as the image path and finishes the activity with a result. On failure it shows a
 * toast and the activity stays open.
 */
package app.ui.listener;

import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.ui.activity.CropActivity;
import com.draveto.module.photoframe.PhotoFrameView;

import app.dialog.savepicture.LoadingDialog;

/**
 * 照片裁切回调
 */
public final class CropPhotoCallback implements PhotoFrameView.CutCallback {
    private final CropActivity activity;
    private final LoadingDialog dialog;

    public CropPhotoCallback(CropActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCutFinished(boolean success, Uri result) {
        this.dialog.dismiss();
        if (success) {
            // The Uri's string form replaces the path before finishWithResult is called, so the
            // activity holds the cropped image's location when it finishes.
            this.activity.localImgPath = result.toString();
            this.activity.finishWithResult();
        } else {
            ToastUtils.showShort("存储错误，请稍后再试");
        }
    }
}
