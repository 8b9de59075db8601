package ads.provider;

/**
 * Told when the interstitial shown through loadNative closes. NoAdProvider.loadNative ignores it
 * and returns false.
 */
public interface NativeAdRequest {
    default void onClosed() {
    }
}
