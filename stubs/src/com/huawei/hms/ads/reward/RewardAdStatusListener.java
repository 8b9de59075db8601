// Stand-in for the Huawei HMS Ads SDK (com.huawei.hms:ads-lite is served only by Huawei's own
// repository, not by Maven Central): only the members the app calls. A shown rewarded ad's events.
package com.huawei.hms.ads.reward;

public class RewardAdStatusListener {
    public void onRewardAdOpened() {
    }

    public void onRewardAdFailedToShow(int errorCode) {
    }

    public void onRewardAdClosed() {
    }

    public void onRewarded(Reward reward) {
    }
}
