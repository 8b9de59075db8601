package ads.provider;

/**
 * Declares no methods. NoAdProvider.loadNative ignores it and returns false.
 */
public interface NativeAdRequest {
}
