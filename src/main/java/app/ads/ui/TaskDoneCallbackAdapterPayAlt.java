/*
 * Same PayDialog-to-callback bridge as the other pay adapters: a false result or a null callback
 * leaves onApply uncalled.
 */
package app.ads.ui;

import app.base.BaseActivity;

public final class TaskDoneCallbackAdapterPayAlt implements PayDialog.TaskDoneListener {
    public final BaseActivity.Callback callback;

    public TaskDoneCallbackAdapterPayAlt(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onTaskDone(boolean success) {
        if (success && callback != null) {
            callback.onApply();
        }
    }
}
