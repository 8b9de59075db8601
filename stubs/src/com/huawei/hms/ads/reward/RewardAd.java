// Stand-in for the Huawei HMS Ads SDK (com.huawei.hms:ads-lite is served only by Huawei's own
// repository, not by Maven Central): only the members the app calls. A rewarded ad loads at once (posted to the main thread) and shows as a plain full-screen view
// until a test's own call ends it: rewardShowing() (watched to the end: rewarded, then closed) or
// closeShowing() (closed early: no reward).
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    public static RewardAd showing;
    public final String adId;
    public RewardAdStatusListener listener;
    public View view;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    /**
     * Never calls onRewardAdFailedToLoad, unlike the SDK, whose loads can fail.
     */
    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onRewardedLoaded);
    }

    /**
     * Never calls onRewardAdFailedToShow, unlike the SDK.
     */
    public void show(Activity activity, RewardAdStatusListener listener) {
        this.listener = listener;
        view = new View(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        showing = this;
        listener.onRewardAdOpened();
    }

    /** The user watches the showing ad to the end: it rewards, then closes. */
    public static void rewardShowing() {
        showing.listener.onRewarded(new Reward());
        closeShowing();
    }

    /** The user closes the showing ad early. */
    public static void closeShowing() {
        RewardAd ad = showing;
        showing = null;
        ((ViewGroup) ad.view.getParent()).removeView(ad.view);
        ad.listener.onRewardAdClosed();
    }
}
