/*
 * A callback with a single no-op default method, so an implementer overrides it only when it needs
 * to react.
 */
package ads.provider;

/**
 * Told when the interstitial shown through showInterstitial closes. NoAdProvider.showInterstitial
 * ignores it and returns false.
 */
public interface InterstitialCloseListener {
    default void onClosed() {
    }
}
