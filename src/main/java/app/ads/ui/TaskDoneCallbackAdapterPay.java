/*
 * PayDialog listener used by AdGatedFragment; runs the wrapped callback's onApply only when the
 * purchase reports success and a callback was given.
 */
package app.ads.ui;

import app.base.BaseActivity;

public final class TaskDoneCallbackAdapterPay implements PayDialog.TaskDoneListener {
    public final BaseActivity.Callback callback;

    public TaskDoneCallbackAdapterPay(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onTaskDone(boolean success) {
        if (success && callback != null) {
            callback.onApply();
        }
    }
}
