/*
 * Connects the app's ad provider interface to the ad SDK for banner, interstitial, reward and
 * splash placements, with slots read from an AdConfig. loadConfig must run before any slot lookup:
 * init, setActivity, hasSplash and checkReady call it, and init builds the SDK config from it.
 * checkReady starts the SDK and sets the static sdkReady flag, which showBanner, loadInterstitial
 * and loadReward require. loadInterstitial and loadReward fill the lists through SDK callbacks,
 * and showInterstitial and showReward take the first loaded entry for a position, show it and
 * clear its flag. setActivity registers the ads-removed receiver, and release tears ads down and
 * unregisters it.
 */
package ad.config;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.draveto.module.smartad.ttad.SplashActivity;

import shared.kit.modules.config.ConfigStorage;
import smart.kit.app.io.AssetReader;

import app.pay.api.UserPrefs;

import ads.provider.AdProvider;
import ads.provider.AdManager;
import ads.provider.AdProviderStub;
import ads.provider.RewardShowCallback;
import ads.provider.ConsentCallback;
import ads.provider.InterstitialCallback;
import ads.provider.InterstitialCloseListener;
import ads.provider.RewardCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for the ad SDK. Loaded ads are kept in per-kind lists. Entries are appended when a load
 * succeeds, and this class never removes them. Showing an ad or an ads-removed broadcast only
 * clears an entry's loaded flag, and release only nulls or destroys its ad.
 */
public class TtAdAdapter extends AdProvider {
    /**
     * Each banner load that returns an ad adds its ad and container here; the ads-removed receiver
     * hides these containers and release destroys the ads.
     */
    public final ArrayList<BannerEntry> bannerAds = new ArrayList<>();
    /**
     * InteractionAdLoader appends entries here; showInterstitial scans the list for the first
     * loaded entry of a position, and release frees the ads.
     */
    public final ArrayList<AdEntry> fullScreenAds = new ArrayList<>();
    /**
     * loadReward adds an entry, already marked loaded, once the video is cached; showReward picks
     * from here.
     */
    public final ArrayList<RewardEntry> rewardAds = new ArrayList<>();
    /**
     * The ads-removed receiver and release walk each batch and act only on members that are
     * PopupAd.
     */
    public final ArrayList<AdBatch> batches = new ArrayList<>();

    /**
     * Null until loadConfig runs; hasCache, showBanner, loadInterstitial, loadReward and
     * buildAdConfig read it without a null check, so loadConfig must have run before they are
     * called.
     */
    public AdConfig config = null;
    /**
     * Static, so every adapter instance shares it; checkReady sets it to true once TTAdSdk.start
     * succeeds, and this class never sets it back to false.
     */
    public static boolean sdkReady = false;

    /**
     * Created and registered by setActivity, and unregistered by release when it is set.
     */
    public BroadcastReceiver adsRemovedReceiver = null;

    /**
     * Shows the first loaded reward entry for the position, or reports false at once and returns
     * false if there is none. The result then reaches the callback from onAdClose, which is true
     * only if onRewardVerify saw a verified reward, or as false from onVideoError. Returns true as
     * soon as the show has been requested.
     */
    @Override
    public boolean showReward(final String adPosition, final RewardShowCallback callback) {
        RewardEntry rewardEntry = null;
        for (RewardEntry iter : rewardAds) {
            // Matching uses the exact position string and the loaded flag; entries that were
            // already shown stay in the list but are skipped.
            if (iter.slot.position.equals(adPosition) && iter.loaded) {
                rewardEntry = iter;
                break;
            }
        }

        if (rewardEntry == null) {
            if (null != callback) {
                callback.onTaskDone(false);
            }
            return false;
        }

        // The loop variable is reassigned, so this final copy lets the anonymous listener read the
        // entry's slot.
        final RewardEntry current = rewardEntry;
        rewardEntry.rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            // Each showReward call creates a fresh listener, so this flag starts false for every
            // showing.
            public boolean rewarded = false;

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                if (null != callback) {
                    callback.onTaskDone(rewarded);
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
                if (null != callback) {
                    callback.onTaskDone(false);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // An unverified reward is neither granted nor counted.
                if (!rewardVerify) {
                    return;
                }
                rewarded = true;
                // A limit of -1 means unlimited, and nothing is counted. Otherwise the stored
                // count for this position goes up by one, for example from 2 to 3, and hasCache
                // later compares it with the limit.
                if (current.slot.limit != -1) {
                    String position = current.slot.position;
                    SharedPreferences pref =
                            activity.getApplicationContext()
                                    .getSharedPreferences("smartad_ttad_pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    // Uses the same preferences file and key that hasCache reads; apply writes the
                    // change to disk asynchronously.
                    int count = pref.getInt(rewardedCountKey(position), 0);
                    editor.putInt(rewardedCountKey(position), count + 1);
                    editor.apply();
                }
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {}

            @Override
            public void onSkippedVideo() {}
        });
        rewardEntry.rewardAd.showRewardVideoAd(activity);
        // Cleared right after the show call, so a second showReward for the same position skips
        // this entry even while the video is playing; a new loadReward is needed before the next
        // show.
        rewardEntry.loaded = false;
        return true;
    }

    /**
     * Does not look at cached entries. Returns true when ads are enabled, the position has a
     * reward slot, and that slot is unlimited (-1) or its rewarded count is below the limit. For
     * example, with a limit of 3, a stored count of 2 gives true and a count of 3 gives false.
     * config must already be loaded, since this method does not load it.
     */
    @Override
    public boolean hasCache(String adPosition) {
        if (!AdManager.adsEnabled) {
            return false;
        }

        AdConfig.RewardSlot placement = config.findRewardByPosition(adPosition);
        if (placement == null) {
            return false;
        }

        if (placement.limit == -1 ||
                activity.getApplicationContext()
                        .getSharedPreferences("smartad_ttad_pref", 0)
                        .getInt(rewardedCountKey(adPosition), 0) < placement.limit) {
            return true;
        }

        return false;
    }

    /**
     * Reloads config from the given activity's application context on every call, then reports
     * only whether a splash slot exists for the position; it neither checks sdkReady nor loads
     * anything.
     */
    @Override
    public boolean hasSplash(String adPosition, Activity activity) {
        if (!AdManager.adsEnabled) {
            return false;
        }

        loadConfig(activity.getApplicationContext());

        AdConfig.SplashSlot placement = config.findSplashByPosition(adPosition);
        if (placement == null) {
            return false;
        }

        return true;
    }

    /**
     * Finds the banner slot for the position and sizes the request from the container width and
     * the slot's aspect ratio. It then loads one express banner, and on a successful render the
     * banner view fills the container. Nothing is reported back to the caller, and a missing slot,
     * disabled ads or an SDK that is not ready just return.
     */
    @Override
    public void showBanner(String adPosition, ViewGroup container) {
        if (!AdManager.adsEnabled) {
            return;
        }

        if (!sdkReady) {
            return;
        }

        AdConfig.BannerSlot placement = null;
        for (int i = 0; i < config.banners.size(); i++) {
            AdConfig.BannerSlot iter = config.banners.get(i);
            if (iter.position.equals(adPosition)) {
                placement = iter;
                break;
            }
        }

        if (placement == null) {
            return;
        }

        // Fall back to the window width when the container is not laid out yet
        int screenWidth = container.getWidth();
        if (screenWidth == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                Insets insets = windowMetrics.getWindowInsets()
                        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                screenWidth = windowMetrics.getBounds().width() - insets.left - insets.right;
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
            }
        }
        // Keeps the slot's aspect ratio using integer arithmetic: a 600x100 slot at a width of
        // 1080 gives 100*1080/600 = 180 pixels. A slot width of zero would throw
        // ArithmeticException.
        final int screenHeight = placement.height * screenWidth / placement.width;

        // The pixel sizes are converted to density-independent units with rounding; for example,
        // 1080 px at density 3.0 becomes (int)(360 + 0.5) = 360.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placement.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize((int) (screenWidth / Resources.getSystem().getDisplayMetrics().density + 0.5f),
                        (int) (screenHeight / Resources.getSystem().getDisplayMetrics().density + 0.5f))
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(
                adSlot,
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.d("ttad",
                                String.format("loadBannerExpressAd, onError,code: %d, message: %s", code, message));
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        // An empty list or a null first ad leaves the container untouched and adds
                        // no entry.
                        if (list.size() == 0) {
                            return;
                        }

                        TTNativeExpressAd bannerAd = list.get(0);
                        if (bannerAd == null) {
                            return;
                        }

                        bannerAd.setSlideIntervalTime(30 * 1000); // 轮播时间：30秒
                        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {

                            }

                            @Override
                            public void onAdShow(View view, int type) {
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                            }

                            // The container is shown and its contents replaced only after the
                            // render succeeds, so a failed render leaves it as it was.
                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                container.setVisibility(View.VISIBLE);
                                container.removeAllViews();
                                container.addView(view);
                            }
                        });

                        // Picking a dislike reason empties and hides the container; the entry
                        // stays in bannerAds.
                        bannerAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                container.removeAllViews();
                                container.setVisibility(View.GONE);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onShow() {

                            }
                        });
                        bannerAd.render();
                        // The entry is recorded right after render is requested, not on success,
                        // so release destroys the ad whether or not it rendered.
                        BannerEntry bannerEntry = new BannerEntry();
                        bannerEntry.ad = bannerAd;
                        bannerEntry.container = container;
                        bannerAds.add(bannerEntry);
                    }
                }
        );
    }

    /**
     * Each failure before the SDK request (ads disabled, SDK not ready, no popup slot for the
     * position) reports false at once. Otherwise the outcome is reported later by the loader
     * passed to the SDK.
     */
    @Override
    public void loadInterstitial(String adPosition, final InterstitialCallback callback) {
        if (!AdManager.adsEnabled) {
            if (null != callback) {
                callback.onTaskDone(false);
            }
            return;
        }

        if (!sdkReady) {
            if (null != callback) {
                callback.onTaskDone(false);
            }
            return;
        }

        AdConfig.PopupSlot placement = null;
        for (int i = 0; i < config.popups.size(); i++) {
            AdConfig.PopupSlot iter = config.popups.get(i);
            if (iter.position.equals(adPosition)) {
                placement = iter;
                break;
            }
        }
        if (placement == null) {
            if (null != callback) {
                callback.onTaskDone(false);
            }
            return;
        }

        // Slot type "video" loads a full-screen video ad; any other type, including null, loads an
        // interaction express ad at 300x450.
        if ("video".equals(placement.type)) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(placement.codeId)
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
            TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(
                    adSlot,
                    new FullScreenVideoLoader(this, callback, placement)
            );
        } else {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(placement.codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(300, 450)
                    .build();
            TTAdSdk.getAdManager().createAdNative(activity).loadInteractionExpressAd(
                    adSlot,
                    new InteractionAdLoader(this, callback, placement)
            );
        }
    }

    /**
     * Has the same early failures as loadInterstitial. Success is reported only from the
     * one-argument onRewardVideoCached, which adds the entry already marked loaded;
     * onRewardVideoAdLoad and the no-argument cached callback do nothing.
     */
    @Override
    public void loadReward(String adPosition, final RewardCallback callback) {
        if (!AdManager.adsEnabled) {
            if (null != callback) {
                callback.onTaskDone(false);
            }
            return;
        }

        if (!sdkReady) {
            if (null != callback) {
                callback.onTaskDone(false);
            }
            return;
        }

        final AdConfig.RewardSlot rewardSlot = config.findRewardByPosition(adPosition);
        if (rewardSlot == null) {
            if (null != callback) {
                callback.onTaskDone(false);
            }
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardSlot.codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("") // 用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("ttad",
                        String.format("loadRewardVideoAd, onError,code: %d, message: %s", code, message));
                if (null != callback) {
                    callback.onTaskDone(false);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                RewardEntry rewardEntry = new RewardEntry();
                rewardEntry.slot = rewardSlot;
                rewardEntry.rewardAd = ttRewardVideoAd;
                rewardEntry.loaded = true;
                rewardAds.add(rewardEntry);

                if (null != callback) {
                    callback.onTaskDone(true);
                }
            }
        });
    }

    /**
     * Must be called before any show or load method, since they all use activity; it also reloads
     * config. Each call creates and registers a new receiver on the application context's local
     * broadcast manager, and only the newest is kept in adsRemovedReceiver, which is the one
     * release unregisters.
     */
    @Override
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;

        loadConfig(activity.getApplicationContext());
        adsRemovedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Ads removed: banners are emptied and hidden, and every cached full-screen and
                // reward ad is marked not loaded, so showInterstitial and showReward find nothing to
                // show.
                for (BannerEntry entry : bannerAds) {
                    if (entry.container != null) {
                        entry.container.removeAllViews();
                        entry.container.setVisibility(View.GONE);
                    }
                }
                for (AdEntry entry : fullScreenAds) {
                    entry.loaded = false;
                }
                for (RewardEntry entry : rewardAds) {
                    entry.loaded = false;
                }
                for (AdBatch batch : batches) {
                    for (AdProviderStub ad : batch.ads) {
                        if (ad instanceof PopupAd) {
                            Objects.requireNonNull(ad);
                        }
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).registerReceiver(
                adsRemovedReceiver,
                new IntentFilter("com.draveto.module.smartad.ACTION_ADS_REMOVED"));
    }

    /**
     * Destroys banner and interaction express ads and drops references to the video and reward ads
     * by nulling them. The entries themselves stay in their lists. activity must still be set,
     * because the receiver is unregistered through its application context.
     */
    @Override
    public void release() {
        for (BannerEntry entry : bannerAds) {
            entry.container = null;
            entry.ad.destroy();
        }

        // Entries whose ad is neither type are left as they are.
        for (AdEntry entry : fullScreenAds) {
            if (entry.ad instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd) entry.ad).destroy();
                entry.ad = null;
            } else if (entry.ad instanceof TTFullScreenVideoAd) {
                entry.ad = null;
            }
        }

        for (RewardEntry entry : rewardAds) {
            entry.rewardAd = null;
        }

        for (AdBatch batch : batches) {
            for (AdProviderStub ad : batch.ads) {
                if (ad instanceof PopupAd) {
                    ((PopupAd) ad).destroy();
                }
            }
        }

        if (adsRemovedReceiver != null) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(adsRemovedReceiver);
        }
    }

    /**
     * Stores the choice under the same key that buildAdConfig reads, then pushes a rebuilt config
     * to the running SDK; both activity and config must be set.
     */
    @Override
    public void setPersonalizedAds(boolean personalized) {
        Context appContext = activity.getApplicationContext();
        UserPrefs.putBoolean(appContext, "ads_use_personal_info", personalized);
        TTAdSdk.updateAdConfig(buildAdConfig());
    }

    /**
     * Starts SplashActivity in a new task and returns true whenever ads are enabled; it does not
     * check for a splash slot, which hasSplash does.
     */
    @Override
    public boolean showSplash(Activity activity) {
        if (!AdManager.adsEnabled) {
            return false;
        }

        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

        return true;
    }

    /**
     * Needs config loaded, since appId comes from it. The preference is read through the app's
     * context, as init runs before any activity is set.
     */
    public final TTAdConfig buildAdConfig() {
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(config.appId)
                .allowShowNotify(true);
        // Used unchanged if building the JSON throws. The preference defaults to personalized when
        // it was never set, so no stored value gives "1" and a stored false gives "0".
        String userData = "[]";
        try {
            String personalAdsType = UserPrefs.getBoolean(com.wellevan.shouzhang.InitApp.context,
                    "ads_use_personal_info", true) ? "1" : "0";
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "personal_ads_type");
            jsonObject.put("value", personalAdsType);
            jsonArray.put(jsonObject);
            userData = jsonArray.toString();
        } catch (Exception e) {
        }
        return builder
                .data(userData)
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI,
                        TTAdConstant.NETWORK_STATE_3G,
                        TTAdConstant.NETWORK_STATE_4G,
                        TTAdConstant.NETWORK_STATE_5G)
                .debug(Config.DEBUG)
                .supportMultiProcess(false)
                .build();
    }

    /**
     * A stored ads_config JSON with a ttad_config key wins. A missing key, invalid JSON or an
     * empty store falls back to the bundled asset. If both are empty, the error is logged but
     * AdConfig is still built from that text, so config is replaced on every call.
     */
    public final void loadConfig(Context context) {
        String jsonStr = ConfigStorage.getString(context, "ads_config");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jb = new JSONObject(jsonStr);
                if (jb.has("ttad_config")) {
                    jsonStr = jb.getString("ttad_config");
                } else {
                    jsonStr = null;
                }
            } catch (Exception e) {
                jsonStr = null;
            }
        }

        if (TextUtils.isEmpty(jsonStr)) {
            jsonStr = AssetReader.readText(context, "smartapp/ttad.config");
        }

        if (TextUtils.isEmpty(jsonStr)) {
            Log.e("ttad", "init failed, file ttad.config not found. ");
        }

        config = new AdConfig(jsonStr);
    }

    /**
     * Builds one key per position, so position "home" gives "rewarded_count_home"; showReward
     * writes it and hasCache reads it.
     */
    public final String rewardedCountKey(String pos) {
        return String.format("rewarded_count_%s", pos);
    }

    @Override
    public String getName() {
        return "ttad";
    }

    /**
     * Loads config first, because buildAdConfig reads config.appId for SDK initialization.
     */
    @Override
    public void init(Application application) {
        loadConfig(application.getApplicationContext());
        TTAdSdk.init(application.getApplicationContext(), buildAdConfig());
    }

    /**
     * Starts the SDK. On success it sets the shared sdkReady flag before broadcasting the inited
     * action and reporting true, so broadcast listeners already see the flag set. On failure it
     * reports false and leaves sdkReady unchanged.
     */
    @Override
    public void checkReady(final Context context, final ConsentCallback callback) {
        loadConfig(context);
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                sdkReady = true;
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                        new Intent("com.draveto.module.smartad.ACTION_SDK_INITED"));
                if (null != callback) {
                    callback.onTaskDone(true);
                }
            }

            @Override
            public void fail(int code, String message) {
                if (null != callback) {
                    callback.onTaskDone(false);
                }
            }
        });
    }

    /**
     * Picks the first loaded entry for the tag and shows it with a close listener that matches its
     * ad type, so request.onClosed fires on dismiss or close. Returns false without calling
     * request when no entry is ready.
     */
    @Override
    public boolean showInterstitial(String tag, final InterstitialCloseListener request) {
        AdEntry entry = null;
        for (AdEntry iter : fullScreenAds) {
            if (iter.placement.position.equals(tag)) {
                if (iter.loaded) {
                    entry = iter;
                    break;
                }
            }
        }

        if (entry == null) {
            return false;
        }

        Object adObj = entry.ad;
        if (adObj instanceof TTNativeExpressAd) {
            TTNativeExpressAd ad = (TTNativeExpressAd) adObj;
            // Set in place of the listener InteractionAdLoader attached at load time, so from here
            // on, dismiss events go to request.
            ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdDismiss() {
                    if (null != request) {
                        request.onClosed();
                    }
                }

                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                }
            });
            ad.showInteractionExpressAd(activity);
        } else if (adObj instanceof TTFullScreenVideoAd) {
            TTFullScreenVideoAd ad = (TTFullScreenVideoAd) adObj;
            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdVideoBarClick() {
                }

                @Override
                public void onAdClose() {
                    if (null != request) {
                        request.onClosed();
                    }
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onSkippedVideo() {
                }
            });
            ad.showFullScreenVideoAd(activity);
        }
        // Cleared whatever the ad type, so each loaded entry is shown at most once; a new load is
        // needed to show again.
        entry.loaded = false;

        return true;
    }

    /**
     * Holds one interstitial. showInterstitial and release handle an ad that is a TTNativeExpressAd or
     * TTFullScreenVideoAd. loaded becomes true only when the ad is ready to show.
     */
    public static class AdEntry {
        public AdConfig.PopupSlot placement;
        public Object ad;
        public boolean loaded = false;
    }

    /**
     * Groups provider stubs; the ads-removed receiver and release act only on members that are
     * PopupAd.
     */
    public static class AdBatch {
        public List<AdProviderStub> ads = new ArrayList<>();
    }

    /**
     * Pairs a banner with the container it fills, so the receiver can hide that container and
     * release can detach it.
     */
    public static class BannerEntry {
        public TTNativeExpressAd ad;
        public ViewGroup container;
    }

    /**
     * In SplashAdLoader, userAction is false for a load error, a timeout, a null ad or a finishing
     * activity, and true for a skip or the ad's time running out.
     */
    public interface SplashCallback {
        void closeSplash(boolean userAction);
    }

    /**
     * loaded is set when loadReward creates the entry, and cleared by showReward or the
     * ads-removed receiver.
     */
    public static class RewardEntry {
        public AdConfig.RewardSlot slot;
        public TTRewardVideoAd rewardAd;
        public boolean loaded = false;
    }
}
