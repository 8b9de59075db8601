package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.ui.activity.PreviewActivity;

import app.base.util.MediaUtils;
import com.blankj.utilcode.util.LogUtils;

/**
 * 分享
 */
public final class ShareTask implements Runnable {
    public final PreviewActivity activity;

    public ShareTask(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void run() {
        PreviewActivity previewActivity = this.activity;
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            Uri uri = Build.VERSION.SDK_INT >= 24 ? MediaUtils.queryMediaUri(previewActivity.self2, previewActivity.imageFile.getAbsolutePath()) : Uri.fromFile(previewActivity.imageFile);
            String tag = PreviewActivity.TAG;
            LogUtils.log(3, tag, uri.toString());
            intent.putExtra("android.intent.extra.STREAM", uri);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            previewActivity.startActivity(Intent.createChooser(intent, "请选择分享方式"));
        } catch (Exception e) {
            ToastUtils.showShort("分享失败，请稍后再试");
            LogUtils.log(6, PreviewActivity.TAG, e);
        }
    }
}
