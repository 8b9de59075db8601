/*
 * DEFAULT is one shared mutable instance, so changing its field changes it for every caller that
 * passes DEFAULT.
 */
package app.base.util;

import ads.huawei.HuaweiAdProvider;
import ads.provider.AdProvider;

/**
 * Options for AppBootstrap.start.
 */
public class BootstrapConfig {
    /**
     * Passed to AppBootstrap.start, which copies adProviderClass into
     * AdManager.defaultProviderClass.
     */
    public static final BootstrapConfig DEFAULT = new BootstrapConfig();

    /** The ad back end (the Huawei one: its splash screen is the app's). */
    public Class<? extends AdProvider> adProviderClass = HuaweiAdProvider.class;
}
