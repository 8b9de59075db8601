/*
 * Starts the download for a tapped font. Free fonts download at once. VIP-only fonts first record
 * a "font|name" payment remark, then go through requestUnlock, and a FontRewardListener starts the
 * download once the unlock applies.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.FontsActivity;

import app.support.util.AppUtil;
import remotedata.list.RemoteData;
import remotedata.list.RemoteDataAdapter;

/**
 * 字体点击监听器
 */
public final class FontItemClickListener implements RemoteDataAdapter.OnItemClickListener {

    private final FontsActivity activity;

    public FontItemClickListener(FontsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final RemoteData result) {
        if (result.vipOnly) {
            // VIP资源
            AppUtil.appendPayOrderRemark(String.format("%s|%s", "font", result.name));
            activity.requestUnlock("ad_reward_vip_resource", new FontRewardListener(activity, result));
        } else {
            // A non-null downloadingDialog means a download is in progress, so the click is ignored.
            if (activity.downloadingDialog == null) {
                // 直接下载
                result.download(activity, new FontDownloadListener(activity));
            }
        }
    }
}
