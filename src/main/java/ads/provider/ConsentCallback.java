/*
 * Single-method callback that checkReady uses to report success or failure.
 */
package ads.provider;

public interface ConsentCallback {
    void onTaskDone(boolean succeed);
}
