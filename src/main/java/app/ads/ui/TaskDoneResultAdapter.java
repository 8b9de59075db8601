/*
 * Adapts the UserPrefs query result to the start-loading listener: only the success flag is
 * forwarded, and the QueryUserResponse is ignored.
 */
package app.ads.ui;

import app.pay.api.QueryUserResponse;
import app.pay.api.UserPrefs;

import com.draveto.module.smartapp.style.meitastyle.StartLoadingFragment;

public final class TaskDoneResultAdapter implements UserPrefs.TaskDoneListener {
    public final StartLoadingFragment.TaskDoneListener listener;

    public TaskDoneResultAdapter(StartLoadingFragment.TaskDoneListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, QueryUserResponse response) {
        listener.onTaskDone(success);
    }
}
