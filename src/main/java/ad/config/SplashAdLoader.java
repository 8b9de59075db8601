/*
 * Handles the splash ad load result for a container the caller supplies, and reports the end of
 * the splash through SplashCallback.closeSplash. A load error, a timeout, a null ad or a finishing
 * activity closes it with false. When the user skips the ad or its time runs out, it closes with
 * true. On success, the ad's view replaces whatever the container held.
 */
package ad.config;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashAdLoader implements TTAdNative.SplashAdListener {
    public final TtAdAdapter adapter;
    public final TtAdAdapter.SplashCallback callback;
    public final ViewGroup container;

    public SplashAdLoader(TtAdAdapter adapter, TtAdAdapter.SplashCallback callback,
                          ViewGroup container) {
        this.adapter = adapter;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("ttad",
                String.format("loadSplashAd, onError,code: %d, message: %s", code, message));
        if (null != callback) {
            callback.closeSplash(false);
        }
    }

    @Override
    public void onTimeout() {
        Log.d("ttad", "onTimeout");
        if (null != callback) {
            callback.closeSplash(false);
        }
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        if (ttSplashAd == null) {
            if (null != callback) {
                callback.closeSplash(false);
            }
            return;
        }

        View splashView = ttSplashAd.getSplashView();
        // The activity comes from the adapter, so setActivity must have run first. When the
        // activity is finishing, the view is not attached and the splash closes at once with
        // false, though the listener below is still set.
        if (!adapter.activity.isFinishing()) {
            container.removeAllViews();
            container.addView(splashView);
        } else {
            if (null != callback) {
                callback.closeSplash(false);
            }
        }

        // Clicks and shows are ignored; only the two ways the ad can end report back to the
        // callback.
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onAdSkip() {
                if (null != callback) {
                    callback.closeSplash(true);
                }
            }

            @Override
            public void onAdTimeOver() {
                if (null != callback) {
                    callback.closeSplash(true);
                }
            }
        });
    }

}
