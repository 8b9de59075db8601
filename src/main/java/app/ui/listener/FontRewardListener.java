package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.FontsActivity;

import app.base.BaseActivity;
import remotedata.list.RemoteData;

/**
 * 字体奖励观看监听
 */
public final class FontRewardListener implements BaseActivity.Callback {

    private final FontsActivity activity;
    private final RemoteData result;

    public FontRewardListener(FontsActivity activity, RemoteData result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void onApply() {
        // downloadingDialog is checked again after the ad, so no second download starts while one is in
        // progress.
        if (activity.downloadingDialog == null) {
            // 直接下载
            result.download(activity, new FontDownloadListener(activity));
        }
    }
}
