// Stand-in for the Huawei HMS Ads SDK (com.huawei.hms:ads-lite is served only by Huawei's own
// repository, not by Maven Central): only the members the app calls. A splash ad loads at once (posted to the main thread) as a plain view and stays until a test's
// own call dismisses it (dismissShowing()); failNext(code) makes the next load fail instead.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;

public class SplashView extends FrameLayout {
    public static SplashView showing;
    private static Integer nextError;
    public SplashAdLoadListener listener;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    /**
     * Ignored in this stub, unlike the SDK, which sets the ad's audio focus by it.
     */
    public void setAudioFocusType(int type) {
    }

    public static void failNext(int errorCode) {
        nextError = errorCode;
    }

    /**
     * adId, orientation and param are ignored here, while the SDK requests its ad with them.
     */
    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
        this.listener = listener;
        Integer error = nextError;
        nextError = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onAdFailedToLoad(error);
            } else {
                addView(new View(getContext()), new LayoutParams(-1, -1));
                showing = this;
                listener.onAdLoaded();
            }
        });
    }

    /** The splash ad ends (shown to its end or skipped). */
    public static void dismissShowing() {
        SplashView view = showing;
        showing = null;
        view.listener.onAdDismissed();
    }
}
