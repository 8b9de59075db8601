/*
 * Robolectric tests of TtAdAdapter as the ad provider. Setup makes it the default provider, turns
 * off personalised ads, initialises the app, and attaches an activity. The tests drive banner,
 * interstitial and reward video through the provider and the SDK classes' static closeShowing and
 * rewardShowing calls, draining the main looper to deliver load results. They also check that
 * disabling ads hides the banner, stops loading and switches new providers to NoAdProvider.
 */
package ad.config;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.provider.AdManager;
import ads.provider.AdProvider;
import ads.provider.InterstitialCloseListener;
import ads.provider.NoAdProvider;
import app.base.util.BootstrapConfig;
import app.init.AppInitializer;
import app.pay.api.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Pangle back end as the configured provider: banner, interstitials, reward video; none for a VIP. */
@RunWith(RobolectricTestRunner.class)
public class TtAdAdapterTest {
    FragmentActivity host;
    AdProvider provider;

    /**
     * Personalised ads are switched off before AppInitializer runs, so the SDK starts with that
     * choice; the provider is then readied and given a live activity.
     */
    @Before
    public void pangle() {
        // As AppBootstrap.start does with the configured class.
        AdManager.defaultProviderClass = TtAdAdapter.class;
        AdManager.enableAds();
        Application app = RuntimeEnvironment.getApplication();
        UserPrefs.putBoolean(app, "ads_use_personal_info", false);
        AppInitializer.initialize();
        provider = AdManager.createProvider();
        assertTrue(provider instanceof TtAdAdapter);
        provider.checkReady(app, ok -> { });
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        provider.setActivity(host);
    }

    /**
     * Resets the default provider class and turns ads back on, so later tests start from the
     * default configuration.
     */
    @After
    public void restore() {
        AdManager.defaultProviderClass = BootstrapConfig.DEFAULT.adProviderClass;
        AdManager.enableAds();
    }

    /**
     * Runs the tasks queued on the main looper, which is where load results are delivered.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerAndInterstitialsShowAsPlainViewsAndNoneForAVip() {
        // The SDK started with the user's choice of no personalised ads.
        assertTrue(TTAdSdk.config.data.contains("\"value\":\"0\""));

        // One banner and two interstitials load, and only after idle() do the banner view and both
        // load results arrive.
        FrameLayout container = new FrameLayout(host);
        provider.showBanner("banner_default", container);
        boolean[] loaded = new boolean[2];
        provider.loadInterstitial("popup_default", ok -> loaded[0] = ok);
        provider.loadInterstitial("popup_video", ok -> loaded[1] = ok);
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(loaded[0] && loaded[1]);

        // Each interstitial close calls the same listener, so two shows and two closes give a
        // count of 2.
        int[] closed = new int[1];
        InterstitialCloseListener request = new InterstitialCloseListener() {
            @Override
            public void onClosed() {
                closed[0]++;
            }
        };
        assertTrue(provider.showInterstitial("popup_default", request));
        TTNativeExpressAd.closeShowing();
        assertTrue(provider.showInterstitial("popup_video", request));
        TTFullScreenVideoAd.closeShowing();
        assertEquals(2, closed[0]);
        // Once its ad has been shown and closed, popup_video has nothing left to show until it
        // loads again.
        assertFalse(provider.showInterstitial("popup_video", request));

        // A VIP: the banner goes, nothing loads, and new providers show nothing.
        AdManager.disableAds(host);
        // After disableAds the banner container is hidden and a new load never reports success.
        idle();
        assertEquals(View.GONE, container.getVisibility());
        provider.loadInterstitial("popup_default", ok -> loaded[0] = ok);
        // loaded[0] was true from the first load, so false here means the callback ran with false.
        assertFalse(loaded[0]);
        // With ads disabled, the factory hands out the no-ad provider.
        assertTrue(AdManager.createProvider() instanceof NoAdProvider);
    }

    @Test
    public void aRewardVideoRewardsOnlyWhenWatchedAndItsQuotaRunsOut() {
        // The first view is closed without reward. result[1] is preset to true so the closed
        // view's false callback shows up.
        String position = "ad_reward_sync_account"; // limit 3
        boolean[] result = new boolean[2];
        provider.loadReward(position, ok -> result[0] = ok);
        idle();
        assertTrue(result[0]);
        result[1] = true;
        assertTrue(provider.showReward(position, ok -> result[1] = ok));
        TTRewardVideoAd.closeShowing();
        assertFalse(result[1]);
        // Nothing is loaded after the show, so a second show is refused.
        assertFalse(provider.showReward(position, ok -> { }));

        // Three rewarded rounds follow the unrewarded view. hasCache stays true for each round and
        // turns false after the third, so the test expects only rewarded views to use up the limit
        // of 3.
        for (int i = 0; i < 3; i++) {
            assertTrue(provider.hasCache(position));
            provider.loadReward(position, ok -> { });
            idle();
            assertTrue(provider.showReward(position, ok -> result[1] = ok));
            // Cleared before the reward so that true can only come from this round's callback.
            result[1] = false;
            TTRewardVideoAd.rewardShowing();
            assertTrue(result[1]);
        }
        assertFalse(provider.hasCache(position));
    }
}
