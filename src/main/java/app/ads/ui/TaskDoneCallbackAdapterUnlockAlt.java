/*
 * UnlockDialog bridge with the same behaviour as the other unlock adapters: onApply fires only
 * when success is true and the callback is non-null.
 */
package app.ads.ui;

import app.base.BaseActivity;

public final class TaskDoneCallbackAdapterUnlockAlt implements UnlockDialog.OnTaskDoneListener {
    public final BaseActivity.Callback callback;

    public TaskDoneCallbackAdapterUnlockAlt(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onTaskDone(boolean success) {
        if (success && callback != null) {
            callback.onApply();
        }
    }
}
