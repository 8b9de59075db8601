// Stand-in for the Huawei HMS Ads SDK (com.huawei.hms:ads-lite is served only by Huawei's own
// repository, not by Maven Central): only the members the app calls. An interstitial loads at once (posted to the main thread) and shows as a plain full-screen
// view over the activity until a test closes it with closeShowing().
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class InterstitialAd {
    public static InterstitialAd showing;
    public String adId;
    public AdListener listener;
    public View view;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onAdFailed, unlike the SDK, whose loads can fail.
     */
    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
    }

    public void show(Activity activity) {
        view = new View(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        showing = this;
        listener.onAdOpened();
    }

    /** The user closes the interstitial on screen. */
    public static void closeShowing() {
        InterstitialAd ad = showing;
        showing = null;
        ((ViewGroup) ad.view.getParent()).removeView(ad.view);
        ad.listener.onAdClosed();
    }
}
