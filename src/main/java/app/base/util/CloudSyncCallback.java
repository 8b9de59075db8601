/*
 * Each of the four CloudSync.Callback events is forwarded unchanged to the wrapped callback. The
 * call is posted through InitApp.runOnMainThread rather than made on whatever thread reported it,
 * so code in the wrapped callback can touch views. The arguments are captured by the lambda and
 * handed over as they were.
 */
package app.base.util;

import com.wellevan.shouzhang.InitApp;

/**
 * Hands a cloud sync's outcome to callback on the main thread.
 */
public class CloudSyncCallback implements CloudSync.Callback {
    private final CloudSync.Callback callback;

    public CloudSyncCallback(CloudSync.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String filename) {
        InitApp.runOnMainThread(() -> callback.onSuccess(filename));
    }

    @Override
    public void onFailure(String filename, int code, String msg) {
        InitApp.runOnMainThread(() -> callback.onFailure(filename, code, msg));
    }

    @Override
    public void onError(String msg) {
        InitApp.runOnMainThread(() -> callback.onError(msg));
    }

    @Override
    public void onProgress(String msg) {
        InitApp.runOnMainThread(() -> callback.onProgress(msg));
    }
}
