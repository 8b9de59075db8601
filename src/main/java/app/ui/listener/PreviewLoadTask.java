/*
 * Loads the account's layer data into layerDocument using the account UUID.
 */
package app.ui.listener;

import android.util.Log;
import com.wellevan.shouzhang.ui.activity.PreviewActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 加载数据
 */
public final class PreviewLoadTask implements Runnable {
    public final PreviewActivity activity;

    public PreviewLoadTask(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void run() {
        try {
            activity.layerDocument.load(activity.self2, activity.accounts.getUUID());
        } catch (Exception e) {
            // Any exception is logged and shown as a short load-failure toast, then swallowed, so
            // the runnable returns normally.
            LogUtils.log(Log.ERROR, PreviewActivity.TAG, "加载手帐本数据失败", e);
            ToastUtils.showShort("加载手帐本数据失败");
        }
    }
}
