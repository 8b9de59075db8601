/*
 * PayOrRewardDialog listener used by AdGatedActivity; the wrapped callback's onApply runs only on
 * a true result and only when a callback was passed.
 */
package app.ads.ui;

import app.base.BaseActivity;

public final class TaskDoneCallbackAdapterRewards implements PayOrRewardDialog.OnTaskDoneListener {
    public final BaseActivity.Callback callback;

    public TaskDoneCallbackAdapterRewards(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onTaskDone(boolean success) {
        if (success && callback != null) {
            callback.onApply();
        }
    }
}
