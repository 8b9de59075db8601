/*
 * Receives the outcome of loading one full-screen video ad for a popup slot and reports it to an
 * InterstitialCallback. On error it logs the code and message and reports false; when the ad is
 * cached it stores the ad, paired with its slot, in the owning TtAdAdapter's fullScreenAds list
 * and reports true. The load callback and the no-argument cached callback do nothing, so success
 * is reported only once the ad is cached.
 */
package ad.config;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ads.provider.InterstitialCallback;

public class FullScreenVideoLoader implements TTAdNative.FullScreenVideoAdListener {
    public final AdConfig.PopupSlot slot;
    public final InterstitialCallback callback;
    public final TtAdAdapter owner;

    public FullScreenVideoLoader(final TtAdAdapter sp,
                                 final InterstitialCallback cb, final AdConfig.PopupSlot popup) {
        owner = sp;
        callback = cb;
        slot = popup;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("ttad", String.format("loadFullScreenVideoAd, onError,code: %d, message: %s", code, message));

        // 回调以通知业务
        if (callback != null) {
            callback.onTaskDone(false);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // 广告数据加载成功回调
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        TtAdAdapter.AdEntry entry = new TtAdAdapter.AdEntry();
        entry.placement = this.slot;
        entry.ad = ad;
        entry.loaded = true;
        this.owner.fullScreenAds.add(entry); // 加入广告列表

        // 回调以通知业务
        if (callback != null) {
            callback.onTaskDone(true);
        }
    }
}
