/*
 * Adapts the Huawei ads SDK to the AdProvider contract. It loads slot settings into an AdConfig,
 * then creates banners, interstitials and reward ads for configured positions. Interstitials and
 * reward ads go through two steps: loadInterstitial and loadReward park a ready holder in a list
 * once the SDK reports a load, and showInterstitial and showReward take the first ready holder for
 * the position, show it and remove it, so each load serves at most one show. A local broadcast
 * hides banners and marks parked ads not ready; setActivity registers it and release unregisters
 * it. Most entry points return early when AdManager.adsEnabled is false, and several depend on the
 * activity stored by setActivity.
 */
package ads.huawei;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import shared.kit.modules.config.ConfigStorage;
import app.pay.api.UserPrefs;
import ads.provider.AdManager;
import ads.provider.AdProvider;
import ads.provider.RewardShowCallback;
import ads.provider.ConsentCallback;
import ads.provider.InterstitialCallback;
import ads.provider.InterstitialCloseListener;
import ads.provider.RewardCallback;
import smart.kit.app.io.AssetReader;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.draveto.module.smartad.huawei.SplashActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

public class HuaweiAdProvider extends AdProvider {
    /**
     * Links a container to the banner view currently shown in it. onAdLoaded keeps one holder per
     * container, and release destroys each view through this list.
     */
    public static class BannerHolder {
        public ViewGroup container;
        public BannerView bannerView;
    }

    /**
     * Exists in interstitialHolders only after a successful load. callback is filled in by
     * showInterstitial and read by the listener's onAdClosed.
     */
    public static class InterstitialHolder {
        public InterstitialAd interstitialAd;
        public boolean ready = false;
        public AdConfig.PopupSlot config;
        public InterstitialCloseListener callback;
    }

    /**
     * One loaded reward ad. config supplies the position to match in showReward and the limit used
     * when counting rewards.
     */
    public static class RewardHolder {
        public RewardAd rewardAd;
        public boolean ready = false;
        public AdConfig.RewardSlot config;
    }

    public static class NativeHolder {
        public ArrayList<ViewGroup> preloadNativeViews = new ArrayList<>();
    }

    public final ArrayList<BannerHolder> bannerHolders = new ArrayList<>();
    public final ArrayList<InterstitialHolder> interstitialHolders = new ArrayList<>();
    public final ArrayList<RewardHolder> rewardHolders = new ArrayList<>();
    public final ArrayList<NativeHolder> nativeHolders = new ArrayList<>();

    /**
     * Stays null until loadConfig runs. setActivity, init, checkReady and hasSplash each call
     * loadConfig, and it must have run before the banner, interstitial, reward or hasCache paths
     * dereference slotConfig.
     */
    public AdConfig slotConfig = null;

    public BroadcastReceiver adsRemovedReceiver = null;

    @Override
    public String getName() {
        return "huawei";
    }

    @Override
    public void setActivity(FragmentActivity activity) {
        // The activity is stored first because the registration below reads this.activity, and the
        // show and load paths build their ads on it.
        this.activity = activity;

        loadConfig(activity.getApplicationContext());

        // init receiver, in place of the one an earlier call registered
        if (adsRemovedReceiver != null) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(adsRemovedReceiver);
        }
        adsRemovedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Banners are emptied and hidden, but their holders stay in bannerHolders so that
                // release can still destroy the views.
                for (BannerHolder holder : bannerHolders) {
                    if (holder.container != null) {
                        holder.container.removeAllViews();
                        holder.container.setVisibility(View.GONE);
                    }
                }

                // Loaded ads stay in their lists but with ready false, so showInterstitial and
                // showReward skip them and return false.
                for (InterstitialHolder holder : interstitialHolders) {
                    holder.ready = false;
                }

                for (RewardHolder holder : rewardHolders) {
                    holder.ready = false;
                }

                for (NativeHolder holder : nativeHolders) {
                    Objects.requireNonNull(holder);
                }
            }
        };
        // Each setActivity call replaces the registered receiver. release unregisters the one held
        // in the field, through the same application-context manager.
        LocalBroadcastManager.getInstance(this.activity.getApplicationContext())
                .registerReceiver(adsRemovedReceiver, new IntentFilter("com.draveto.module.smartad.ACTION_ADS_REMOVED"));
    }

    @Override
    public void init(Application app) {
        // Only reads the config. The SDK itself is initialised in checkReady.
        loadConfig(app.getApplicationContext());
    }

    @Override
    public void release() {
        // The holder lists are not cleared. Interstitial and reward holders remain with null ads
        // and ready false, and the show methods pass over them.
        for (BannerHolder holder : bannerHolders) {
            holder.container = null;
            holder.bannerView.destroy();
        }

        for (InterstitialHolder holder : interstitialHolders) {
            holder.interstitialAd = null;
            holder.ready = false;
        }

        for (RewardHolder holder : rewardHolders) {
            holder.rewardAd = null;
            holder.ready = false;
        }

        for (NativeHolder holder : nativeHolders) {
            Objects.requireNonNull(holder);
        }

        if (adsRemovedReceiver != null) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(adsRemovedReceiver);
        }
    }

    @Override
    public void checkReady(Context context, ConsentCallback callback) {
        // The config is reloaded before the SDK starts, and the callback reports true
        // synchronously, whatever the config contains.
        loadConfig(context);
        HwAds.init(context);
        callback.onTaskDone(true);
    }

    @Override
    public boolean hasCache(String position) {
        if (!AdManager.adsEnabled) {
            return false;
        }

        // Only the reward slot and its counter are checked, not whether a reward ad has actually
        // loaded. Example: limit 3 with a stored count of 2 gives true, and a count of 3 gives
        // false.
        AdConfig.RewardSlot s = slotConfig.findRewardByPosition(position);
        if (s == null) {
            return false;
        }

        if (s.limit == -1) {
            return true;
        }

        // Mode 0 is MODE_PRIVATE. onRewarded writes to the same file and key, so both sides share
        // one counter per position.
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("smartad_huawei_pref", 0);
        int rewardedCount = prefs.getInt(rewardCountKey(position), 0);
        return rewardedCount < s.limit;

    }

    @Override
    public void setPersonalizedAds(boolean allow) {
        // Only stores the flag. The ad requests built in this class use a default AdParam.
        UserPrefs.putBoolean(activity.getApplicationContext(), "ads_use_personal_info", allow);
    }

    @Override
    public void showBanner(final String position, final ViewGroup container) {
        if (!AdManager.adsEnabled) {
            return;
        }

        // Takes the first enabled banner slot with this position, using the same reset-on-miss
        // scan as AdConfig's find methods.
        AdConfig.BannerSlot slot = null;
        for (int i = 0; i < slotConfig.banners.size(); i++) {
            slot = slotConfig.banners.get(i);
            if (slot.position.equals(position)) {
                break;
            }
            slot = null;
        }

        if (slot == null) {
            return;
        }

        // A new view is made on every call and is attached only in onAdLoaded. A failed load
        // leaves the container's current content and visibility as they were.
        final BannerView bannerView = new BannerView(activity);
        bannerView.setAdId(slot.codeId);
        bannerView.setBannerAdSize(new BannerAdSize(slot.width, slot.height));
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first replaces any earlier banner in this container; its holder goes
                // and a replaced banner view is destroyed, so one holder stays per container.
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                container.addView(bannerView);
                for (Iterator<BannerHolder> it = bannerHolders.iterator(); it.hasNext(); ) {
                    BannerHolder old = it.next();
                    if (old.container == container) {
                        if (old.bannerView != bannerView) {
                            old.bannerView.destroy();
                        }
                        it.remove();
                    }
                }

                BannerHolder holder = new BannerHolder();
                holder.container = container;
                holder.bannerView = bannerView;
                bannerHolders.add(holder);
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.e("huawei", "onAdFailed, errorCode: " + errorCode);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeave() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        // Loading is asynchronous. showBanner returns before the ad arrives, and all container
        // changes happen in the listener.
        bannerView.loadAd(new AdParam.Builder().build());
    }

    @Override
    public void loadInterstitial(final String position, final InterstitialCallback callback) {
        if (!AdManager.adsEnabled) {
            if (callback != null) {
                callback.onTaskDone(false);
            }
            return;
        }

        // An unknown position or an empty popup list makes the callback report false right away,
        // and nothing is loaded.
        AdConfig.PopupSlot slot = null;
        for (int i = 0; i < slotConfig.popups.size(); i++) {
            slot = slotConfig.popups.get(i);
            if (slot.position.equals(position)) {
                break;
            }
            slot = null;
        }

        if (slot == null) {
            if (callback != null) {
                callback.onTaskDone(false);
            }
            return;
        }

        // The holder joins interstitialHolders only after a successful load. The callback hears
        // of success and of a failed load.
        InterstitialHolder holder = new InterstitialHolder();
        holder.config = slot;
        // Each call creates its own ad and holder. Repeated loads for one position can park
        // several ready interstitials, and showInterstitial uses the earliest.
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdId(slot.codeId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                holder.interstitialAd = interstitialAd;
                holder.ready = true;
                interstitialHolders.add(holder);
                if (callback != null) {
                    callback.onTaskDone(true);
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                if (callback != null) {
                    callback.onTaskDone(false);
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLeave() {
            }

            @Override
            public void onAdClosed() {
                // Only set when showInterstitial picked this holder. A listener whose ad was never
                // shown has no callback to notify.
                if (holder.callback != null) {
                    holder.callback.onClosed();
                }
            }
        });
        interstitialAd.loadAd(new AdParam.Builder().build());
    }

    @Override
    public void loadReward(final String position, final RewardCallback callback) {
        if (!AdManager.adsEnabled) {
            if (callback != null) {
                callback.onTaskDone(false);
            }
            return;
        }

        // An unknown position or a disabled slot makes the callback report false, and no ad is
        // requested.
        final AdConfig.RewardSlot slot = slotConfig.findRewardByPosition(position);
        if (slot == null) {
            if (callback != null) {
                callback.onTaskDone(false);
            }
            return;
        }

        // The reward cap is not checked here. Callers use hasCache to decide whether a load or
        // show is worthwhile.
        final RewardAd rewardAd = new RewardAd(activity, slot.codeId);
        rewardAd.loadAd(new AdParam.Builder().build(), new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                // Reward holders also exist only for loaded ads. Each successful load adds one
                // more holder for the slot, until that ad is shown.
                RewardHolder holder = new RewardHolder();
                holder.config = slot;
                holder.rewardAd = rewardAd;
                holder.ready = true;
                rewardHolders.add(holder);
                if (callback != null) {
                    callback.onTaskDone(true);
                }
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                if (callback != null) {
                    callback.onTaskDone(false);
                }
            }
        });
    }

    @Override
    public boolean showInterstitial(String position, final InterstitialCloseListener request) {
        // Holders are searched in insertion order, so the oldest ready load for the position wins.
        // Holders made not ready by the broadcast or by release are skipped.
        InterstitialHolder holder = null;
        for (int i = 0; i < interstitialHolders.size(); i++) {
            InterstitialHolder h = interstitialHolders.get(i);
            if (h.config.position.equals(position) && h.ready) {
                holder = h;
                break;
            }
        }

        if (holder == null) {
            return false;
        }

        // The close listener is attached just before show, so onAdClosed reaches the caller of
        // this particular show.
        holder.callback = request;
        holder.interstitialAd.show(activity);
        // Cleared and dropped after showing so the same interstitial is never shown twice; its
        // listener still holds it for onAdClosed. Another loadInterstitial is needed.
        holder.ready = false;
        interstitialHolders.remove(holder);
        return true;
    }

    @Override
    public boolean hasSplash(String position, Activity activity) {
        if (!AdManager.adsEnabled) {
            return false;
        }

        // Reloads the config on each call so a newly stored config takes effect. The result only
        // says that a splash slot exists for the position, not that an ad has loaded.
        loadConfig(activity.getApplicationContext());
        AdConfig.SplashSlot slot = slotConfig.findSplashByPosition(position);
        if (slot == null) {
            return false;
        }
        return true;
    }

    @Override
    public boolean showSplash(Activity activity) {
        if (!AdManager.adsEnabled) {
            return false;
        }

        // No position or slot is checked here. The splash screen runs as a separate activity in a
        // new task, and true means only that it was started.
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public boolean showReward(String position, final RewardShowCallback callback) {
        // Same selection as showInterstitial, but a miss also tells the callback false.
        RewardHolder holder = null;
        for (int i = 0; i < rewardHolders.size(); i++) {
            RewardHolder h = rewardHolders.get(i);
            if (h.config.position.equals(position) && h.ready) {
                holder = h;
                break;
            }
        }

        if (holder == null) {
            if (callback != null) {
                callback.onTaskDone(false);
            }
            return false;
        }

        final RewardHolder finalHolder = holder;
        holder.rewardAd.show(activity, new RewardAdStatusListener() {
            // Per-show flag. It is set in onRewarded and reported when the ad closes, so closing
            // before the reward is earned gives false.
            boolean rewarded = false;
            @Override
            public void onRewardAdOpened() {
            }

            @Override
            public void onRewardAdFailedToShow(int errorCode) {
                if (callback != null) {
                    callback.onTaskDone(false);
                }
            }

            @Override
            public void onRewardAdClosed() {
                if (callback != null) {
                    callback.onTaskDone(rewarded);
                }
            }

            @Override
            public void onRewarded(Reward reward) {
                rewarded = true;
                String position = finalHolder.config.position;
                // Counting happens only for capped slots. With limit 3 and a stored count of 1,
                // the count becomes 2, and hasCache keeps returning true until it reaches 3.
                if (finalHolder.config.limit != -1) {
                    SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("smartad_huawei_pref", 0);
                    SharedPreferences.Editor edit = prefs.edit();
                    int rewardedCount = prefs.getInt(rewardCountKey(position), 0);
                    edit.putInt(rewardCountKey(position), rewardedCount + 1);
                    edit.apply();
                }
            }
        });
        // Cleared and dropped right after show starts, so one loaded reward ad is shown at most
        // once; the status listener keeps what onRewarded needs.
        holder.ready = false;
        rewardHolders.remove(holder);
        return true;
    }

    /**
     * Prefers the huawei_config value inside the stored ads_config JSON. It falls back to the
     * bundled asset when that key is absent or empty, or when ads_config is not valid JSON.
     * slotConfig is always replaced with a non-null AdConfig, empty if both sources fail. Holders
     * keep references to slots from earlier configs.
     */
    public final void loadConfig(Context context) {
        String adsConfig = ConfigStorage.getString(context, "ads_config");
        String content = null;
        if (!TextUtils.isEmpty(adsConfig)) {
            try {
                JSONObject object = new JSONObject(adsConfig);
                if (object.has("huawei_config")) {
                    content = object.getString("huawei_config");
                }
            } catch (Exception ignored) {
            }
        }

        if (TextUtils.isEmpty(content)) {
            content = AssetReader.readText(context, "smartapp/huawei.config");
        }

        if (TextUtils.isEmpty(content)) {
            Log.e("huawei", "init failed, file huawei.config not found. ");
        }

        // A null or empty content still gives a non-null AdConfig, because its constructor
        // swallows the parse failure and leaves every list empty.
        slotConfig = new AdConfig(content);
    }

    /**
     * Builds the per-position counter key, for example "level_end" becomes
     * "rewarded_count_level_end". hasCache and onRewarded both call it, so the key they read and
     * write is the same.
     */
    public final String rewardCountKey(String position) {
        return String.format("rewarded_count_%s", position);
    }
}
