/*
 * Bridges PayDialog's result to the activity callback: onApply runs only for success and a
 * non-null callback; failure or cancel is dropped.
 */
package app.ads.ui;

import app.base.BaseActivity;

public final class TaskDoneCallbackAdapter implements PayDialog.TaskDoneListener {
    public final BaseActivity.Callback callback;

    public TaskDoneCallbackAdapter(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onTaskDone(boolean success) {
        if (success && callback != null) {
            callback.onApply();
        }
    }
}
