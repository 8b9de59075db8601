/*
 * Provider that shows no ads. It reports no cache and no splash, does nothing for banners, and
 * answers every load request and reward show with failure right away. Each show method returns
 * false.
 */
package ads.provider;

import android.app.Activity;
import android.view.ViewGroup;

public class NoAdProvider extends AdProvider {
    @Override
    public String getName() {
        return "empty";
    }

    @Override
    public boolean hasCache(String adUnitId) {
        return false;
    }

    @Override
    public boolean hasSplash(String adUnitId, Activity activity) {
        return false;
    }

    @Override
    public void showBanner(String adUnitId, ViewGroup parent) {

    }

    @Override
    public void loadInterstitial(String adUnitId, InterstitialCallback callback) {
        // The callback is optional. A null callback is skipped rather than dereferenced.
        if (callback != null) {
            callback.onTaskDone(false);
        }
    }

    @Override
    public void loadReward(String adUnitId, RewardCallback callback) {
        if (callback != null) {
            callback.onTaskDone(false);
        }
    }

    @Override
    public boolean showInterstitial(String adUnitId, InterstitialCloseListener closeListener) {
        return false;
    }

    @Override
    public boolean showReward(String adUnitId, RewardShowCallback callback) {
        // Reports failure through the callback as well as through the return value, so callers
        // using either one see that nothing was shown.
        if (callback != null) {
            callback.onTaskDone(false);
        }
        return false;
    }

    @Override
    public boolean showSplash(Activity activity) {
        return false;
    }
}
