/*
 * UnlockDialog listener used by AdGatedFragment: when the dialog reports success and a callback
 * exists, its onApply runs; otherwise nothing happens.
 */
package app.ads.ui;

import app.base.BaseActivity;

public final class TaskDoneCallbackAdapterRate implements UnlockDialog.OnTaskDoneListener {
    public final BaseActivity.Callback callback;

    public TaskDoneCallbackAdapterRate(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onTaskDone(boolean success) {
        if (success && callback != null) {
            callback.onApply();
        }
    }
}
