package ad.config;

import ads.provider.AdProviderStub;

/**
 * Adds no members; all behaviour comes from AdProviderStub.
 */
public class PopupAd extends AdProviderStub {
}
