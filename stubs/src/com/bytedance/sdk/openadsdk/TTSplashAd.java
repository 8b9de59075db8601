// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk (com.pangle.cn:ads-sdk-pro is served
// only by ByteDance's own repository, not by Maven Central): only the members the app calls. A splash ad
// is a plain view that stays until a test's own call ends it: skipShowing() (the user skips).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    public static TTSplashAd showing;
    public final View view;
    public AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = new View(context);
        // Counts as showing once loaded, attached or not; onAdShow and onAdTimeOver never fire.
        showing = this;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The user skips the showing splash. */
    public static void skipShowing() {
        TTSplashAd ad = showing;
        showing = null;
        ad.listener.onAdSkip();
    }
}
