/*
 * Single-method callback through which loadReward reports whether a reward ad loaded.
 */
package ads.provider;

public interface RewardCallback {

    void onTaskDone(boolean succeed);
}
