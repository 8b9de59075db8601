/*
 * Keeps one shared AdConfig and switches its provider class between defaultProviderClass and
 * NoAdProvider. createProvider builds providers from that class. Turning ads off also sends a
 * local broadcast announcing that ads were removed.
 */
package ads.provider;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draveto.module.smartad.AppOpenManager;

public class AdManager {
    public static AdConfig config = new AdConfig();

    public final static AppOpenManager appOpenManager = new AppOpenManager();

    public static boolean initialized = false;
    public static boolean adsEnabled = true;
    public static Class<? extends AdProvider> defaultProviderClass = NoAdProvider.class;


    public static void enableAds() {
        config.providerClass = defaultProviderClass;
        adsEnabled = true;
    }

    public static void disableAds(Context context) {
        config.providerClass = NoAdProvider.class;
        adsEnabled = false;

        // Uses the application context, so the broadcast manager is not tied to the calling
        // component's lifetime.
        LocalBroadcastManager.getInstance(context.getApplicationContext())
                .sendBroadcast(new Intent("com.draveto.module.smartad.ACTION_ADS_REMOVED"));
    }

    public static AdProvider createProvider() {
        AdProvider provider = null;
        try {
            // Reflection needs a public no-argument constructor. Any failure falls back to
            // NoAdProvider, so the returned provider is never null.
            provider = config.providerClass.newInstance();
        } catch (Exception ignore) {
            provider = new NoAdProvider();
        }
        // Every provider gets the same config object, so later enableAds or disableAds calls
        // change the providerClass it can read.
        provider.config = config;
        return provider;
    }
}
