/*
 * A callback that receives a single success flag for a rewarded-ad show.
 */
package ads.provider;

/**
 * NoAdProvider calls this with false, matching its false return.
 */
public interface RewardShowCallback {

    void onTaskDone(boolean succeed);
}
