// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk (com.pangle.cn:ads-sdk-pro is served
// only by ByteDance's own repository, not by Maven Central): only the members the app calls. An express
// ad renders at once as a plain view. As an interstitial it shows over the activity until a test
// closes it with closeShowing().
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    public static TTNativeExpressAd showing;
    public final View view;
    public ExpressAdInteractionListener listener;
    public boolean destroyed;

    TTNativeExpressAd(Context context) {
        view = new View(context);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    /**
     * Ignored here.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The dislike callback is dropped, so its methods are never called.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        // Reports success at once with a fixed 300 by 150 size, where the SDK renders
        // asynchronously and may fail.
        listener.onRenderSuccess(view, 300, 150);
    }

    public void showInteractionExpressAd(Activity activity) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        showing = this;
        listener.onAdShow(view, 0);
    }

    public void destroy() {
        destroyed = true;
    }

    /** The user closes the showing interstitial. */
    public static void closeShowing() {
        TTNativeExpressAd ad = showing;
        showing = null;
        ((ViewGroup) ad.view.getParent()).removeView(ad.view);
        ((AdInteractionListener) ad.listener).onAdDismiss();
    }
}
