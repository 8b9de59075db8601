/*
 * PayOrRewardDialog listener that forwards only success to the wrapped callback's onApply; false
 * results and a null callback are ignored.
 */
package app.ads.ui;

import app.base.BaseActivity;

public final class TaskDoneCallbackAdapterRewardAlt implements PayOrRewardDialog.OnTaskDoneListener {
    public final BaseActivity.Callback callback;

    public TaskDoneCallbackAdapterRewardAlt(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onTaskDone(boolean success) {
        if (success && callback != null) {
            callback.onApply();
        }
    }
}
