/*
 * A static holder of the start-up configuration. isStarted reports true once start has stored a
 * config.
 */
package app.base.util;

import ads.provider.AdManager;

/**
 * The last start-up step of InitApp.onCreate. It records that the process start finished and with
 * which configuration, and sets the configured ad back end; later steps (the loading screen) run after it.
 */
public class AppBootstrap {
    /**
     * Null until start runs; a later start replaces it.
     */
    public static BootstrapConfig config;

    public static synchronized void start(BootstrapConfig config) {
        AppBootstrap.config = config;
        // The ad back end start-up enables; AdsTaskCallback turns ads off again for a VIP.
        AdManager.defaultProviderClass = config.adProviderClass;
        AdManager.enableAds();
    }

    public static boolean isStarted() {
        return config != null;
    }
}
