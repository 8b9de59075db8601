// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk (com.pangle.cn:ads-sdk-pro is served
// only by ByteDance's own repository, not by Maven Central): only the members the app calls. A reward
// video shows as a plain full-screen view until a test's own call ends it: rewardShowing() (watched
// to the end: reward verified, then closed) or closeShowing() (closed early: no reward).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class TTRewardVideoAd {
    public static TTRewardVideoAd showing;
    public RewardAdInteractionListener listener;
    public View view;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a blank view and plays nothing; completion and reward come only from rewardShowing,
     * with a fixed amount and name.
     */
    public void showRewardVideoAd(Activity activity) {
        view = new View(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        showing = this;
        listener.onAdShow();
    }

    /** The user watches the showing video to the end: it rewards, then closes. */
    public static void rewardShowing() {
        showing.listener.onVideoComplete();
        showing.listener.onRewardVerify(true, 1, "reward", 0, "");
        showing.listener.onRewardArrived(true, 0, new Bundle());
        closeShowing();
    }

    /** The user closes the showing video early. */
    public static void closeShowing() {
        TTRewardVideoAd ad = showing;
        showing = null;
        ((ViewGroup) ad.view.getParent()).removeView(ad.view);
        ad.listener.onAdClose();
    }
}
