package ads.provider;

/**
 * NoAdProvider calls this with false, matching its false return.
 */
public interface AppOpenCallback {

    void onTaskDone(boolean succeed);
}
