/*
 * Tests the ad provider that AdManager creates by default, which is expected to be
 * HuaweiAdProvider, on a plain FragmentActivity host. splash() asks the provider to show a splash,
 * which starts SplashActivity, and builds that activity from the started intent. The first test
 * checks that the screen closes when the ad is dismissed or fails. The second test loads a banner
 * into a container and loads and shows an interstitial. It then calls AdManager.disableAds and
 * checks that the banner is hidden and that later providers are NoAdProvider.
 */
package com.draveto.module.smartad.huawei;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.splash.SplashView;
import com.wellevan.shouzhang.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.huawei.HuaweiAdProvider;
import ads.provider.AdManager;
import ads.provider.AdProvider;
import ads.provider.NoAdProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Huawei back end the app starts with: splash screen, banner, interstitial; none for a VIP. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * disableAds leaves state that outlives the test, so ads are re-enabled after every test,
     * including failed ones, and later tests again get the default provider.
     */
    @After
    public void restore() {
        AdManager.enableAds();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The provider is tied to the host before showSplash, which reports true and starts
     * SplashActivity from that host.
     */
    static SplashActivity splash() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdProvider provider = AdManager.createProvider();
        assertTrue(provider instanceof HuaweiAdProvider);
        provider.setActivity(host);
        assertTrue(provider.showSplash(host));
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void theSplashAdShowsAndTheScreenClosesWhenItEndsOrFails() {
        SplashActivity splash = splash();
        idle();
        // Once the ad has loaded, the loading view is hidden and the ad is the single child of the
        // splash view.
        assertEquals(View.GONE, splash.findViewById(R.id.loading).getVisibility());
        assertEquals(1, ((SplashView) splash.findViewById(R.id.splash_ad_view)).getChildCount());
        assertFalse(splash.isFinishing());
        // Dismissing the ad on screen finishes the activity at once, with no looper idle in
        // between.
        SplashView.dismissShowing();
        assertTrue(splash.isFinishing());

        // The next splash request fails, so the screen built afterwards is already finishing once
        // the looper has run.
        SplashView.failNext(3);
        SplashActivity failed = splash();
        idle();
        assertTrue(failed.isFinishing());
    }

    @Test
    public void bannerAndInterstitialShowAsPlainViewsAndNoneForAVip() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdProvider provider = AdManager.createProvider();
        provider.setActivity(host);
        FrameLayout container = new FrameLayout(host);
        provider.showBanner("banner_default", container);
        idle();
        assertTrue(container.getChildAt(0) instanceof BannerView);

        boolean[] loaded = new boolean[1];
        provider.loadInterstitial("popup_default", ok -> loaded[0] = ok);
        idle();
        assertTrue(loaded[0]);
        // Shows the ad that loadInterstitial loaded; InterstitialAd.showing holds it until
        // closeShowing.
        assertTrue(provider.showInterstitial("popup_default", null));
        assertTrue(InterstitialAd.showing != null);
        InterstitialAd.closeShowing();

        // A VIP (start-up turns ads off): the banner goes and new providers show nothing.
        AdManager.disableAds(host);
        idle();
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(AdManager.createProvider() instanceof NoAdProvider);
    }
}
