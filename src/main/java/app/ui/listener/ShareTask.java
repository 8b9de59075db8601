package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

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
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            Uri uri = Build.VERSION.SDK_INT >= 24 ? MediaUtils.queryMediaUri(activity.self2, activity.imageFile.getAbsolutePath()) : Uri.fromFile(activity.imageFile);
            LogUtils.log(Log.DEBUG, PreviewActivity.TAG, uri.toString());
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(intent, "请选择分享方式"));
        } catch (Exception e) {
            // Any failure, including a null Uri reaching toString, ends here with a toast and an
            // error log.
            ToastUtils.showShort("分享失败，请稍后再试");
            LogUtils.log(Log.ERROR, PreviewActivity.TAG, e);
        }
    }
}
