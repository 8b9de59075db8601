/*
 * Single-method callback reporting whether an interstitial load succeeded.
 */
package ads.provider;

public interface InterstitialCallback {
    void onTaskDone(boolean succeed);
}
