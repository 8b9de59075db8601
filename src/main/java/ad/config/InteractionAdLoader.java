/*
 * Turns the result of an interaction express ad load for one popup slot into an entry in the
 * adapter's fullScreenAds list. A load error, an empty list or a null first ad reports failure
 * through callback.onTaskDone(false). Otherwise the first ad is wrapped in an entry and appended
 * while not yet ready. The ad is then given a listener and rendered, and the listener's
 * onRenderSuccess marks the entry loaded and reports success. Later, showInterstitial sets its own
 * listener on the same ad before showing it.
 */
package ad.config;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ads.provider.InterstitialCallback;

/**
 * Holds the adapter, callback and slot for one load; loadInterstitial creates a new loader for
 * each request.
 */
public class InteractionAdLoader implements TTAdNative.NativeExpressAdListener {
    public final TtAdAdapter adapter;
    public final InterstitialCallback callback;
    public final AdConfig.PopupSlot placement;

    public InteractionAdLoader(TtAdAdapter adapter, InterstitialCallback callback,
                               AdConfig.PopupSlot placement) {
        this.adapter = adapter;
        this.callback = callback;
        this.placement = placement;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("ttad",
                String.format("loadInteractionExpressAd, onError,code: %d, message: %s",
                        code, message));
        if (null != callback) {
            callback.onTaskDone(false);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list.size() == 0) {
            if (null != callback) {
                callback.onTaskDone(false);
            }
            return;
        }
        // The slot requests one ad through setAdCount(1), so only the first element is used and
        // any others are ignored.
        TTNativeExpressAd ad = list.get(0);
        if (ad == null) {
            if (null != callback) {
                callback.onTaskDone(false);
            }
            return;
        }

        // Added before rendering with loaded still false, so showInterstitial skips it until
        // onRenderSuccess marks it ready.
        final TtAdAdapter.AdEntry entry = new TtAdAdapter.AdEntry();
        entry.placement = placement;
        entry.ad = ad;
        adapter.fullScreenAds.add(entry);

        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Ready only once rendered, which is when showInterstitial may show it.
                entry.loaded = true;
                if (null != callback) {
                    callback.onTaskDone(true);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }
        });
        // Success reaches the callback only from onRenderSuccess above, not from this method; if
        // rendering never succeeds, the entry stays in the list with loaded false.
        ad.render(); // 调用render开始渲染广告
    }
}
