// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk (com.pangle.cn:ads-sdk-pro is served
// only by ByteDance's own repository, not by Maven Central): only the members the app calls. A full-screen
// video shows as a plain full-screen view over the activity until a test closes it with closeShowing().
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class TTFullScreenVideoAd {
    public static TTFullScreenVideoAd showing;
    public FullScreenVideoAdInteractionListener listener;
    public View view;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a blank view and plays nothing, so onVideoComplete, onSkippedVideo and
     * onAdVideoBarClick are never called.
     */
    public void showFullScreenVideoAd(Activity activity) {
        view = new View(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        showing = this;
        listener.onAdShow();
    }

    /** The user closes the showing video. */
    public static void closeShowing() {
        TTFullScreenVideoAd ad = showing;
        showing = null;
        ((ViewGroup) ad.view.getParent()).removeView(ad.view);
        ad.listener.onAdClose();
    }
}
