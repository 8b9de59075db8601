/*
 * Base for ad back ends. Subclasses supply banner, interstitial, reward and splash behaviour,
 * while this class holds the host activity and the config. The init, resume and release hooks do
 * nothing by default. setActivity, called directly or through attach, must run before
 * setPersonalizedAds, which reads the activity's context.
 */
package ads.provider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.pay.api.UserPrefs;

public abstract class AdProvider {
    public FragmentActivity activity;
    public AdConfig config;

    public abstract String getName();

    /**
     * requireActivity throws if the fragment is not attached, so call this only after attachment.
     */
    public void attach(Fragment fragment) {
        setActivity(fragment.requireActivity());
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void init(final Application app) {
    }

    public void resume() {
    }

    public void release() {
    }

    /**
     * By default this reports readiness at once with true and performs no check.
     */
    public void checkReady(Context context, ConsentCallback callback) {
        callback.onTaskDone(true);
    }

    /**
     * Saves the choice to user preferences under a fixed key. If no activity has been set, this
     * throws a NullPointerException.
     */
    public void setPersonalizedAds(boolean doAllow) {
        UserPrefs.putBoolean(activity.getApplicationContext(), "ads_use_personal_info", doAllow);
    }

    public abstract boolean hasCache(String adUnitId);

    public abstract boolean hasSplash(String adUnitId, Activity activity);

    public abstract void showBanner(String adUnitId, ViewGroup parent);

    public abstract void loadInterstitial(String adUnitId, InterstitialCallback callback);

    public abstract void loadReward(String adUnitId, RewardCallback callback);

    public abstract boolean showInterstitial(String adUnitId, InterstitialCloseListener closeListener);

    public abstract boolean showReward(String adUnitId, RewardShowCallback callback);

    public abstract boolean showSplash(Activity activity);
}
