package ad.config;

import ads.provider.AdProviderStub;

/**
 * Holds nothing, so release has nothing to free when it destroys one.
 */
public class PopupAd extends AdProviderStub {
    public void destroy() {
    }
}
