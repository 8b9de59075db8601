/*
 * Tests SplashActivity with TtAdAdapter made AdManager's default provider class inside each
 * splash() call. splash() enables ads, has the provider show a splash from a plain host, builds
 * SplashActivity from the intent that call started, and idles the looper. restore puts back the
 * default provider class from BootstrapConfig.DEFAULT and re-enables ads, since both settings are
 * static and would otherwise carry into other tests.
 */
package com.draveto.module.smartad.ttad;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.wellevan.shouzhang.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.config.TtAdAdapter;
import ads.provider.AdManager;
import ads.provider.AdProvider;
import app.base.util.BootstrapConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Pangle splash screen: shows the splash ad and closes when it is skipped or fails. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void restore() {
        AdManager.defaultProviderClass = BootstrapConfig.DEFAULT.adProviderClass;
        AdManager.enableAds();
    }

    static SplashActivity splash() {
        // Set before createProvider so the new provider is a TtAdAdapter; enableAds keeps an
        // earlier disableAds from leaving ads off.
        AdManager.defaultProviderClass = TtAdAdapter.class;
        AdManager.enableAds();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdProvider provider = AdManager.createProvider();
        provider.setActivity(host);
        // The provider must report a splash for "splash_default" before it is asked to show one.
        assertTrue(provider.hasSplash("splash_default", host));
        assertTrue(provider.showSplash(host));
        Intent intent = shadowOf(host).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void theSplashAdShowsAndTheScreenClosesWhenSkippedOrFailed() {
        SplashActivity splash = splash();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertFalse(splash.isFinishing());
        // Skipping finishes the screen and empties the container within the same call.
        TTSplashAd.skipShowing();
        assertTrue(splash.isFinishing());
        assertEquals(0, container.getChildCount());

        // The next splash load fails; splash() idles the looper itself, so the new screen is
        // already finishing when it returns.
        TTAdNative.failNextSplash(40001);
        assertTrue(splash().isFinishing());
    }
}
