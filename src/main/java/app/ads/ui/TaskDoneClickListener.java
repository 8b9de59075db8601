/*
 * Dialog button listener that reports success to the start-loading listener whichever button index
 * is passed, so the start-up flow continues.
 */
package app.ads.ui;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.meitastyle.StartLoadingFragment;

public final class TaskDoneClickListener implements DialogInterface.OnClickListener {
    public final StartLoadingFragment.TaskDoneListener listener;

    public TaskDoneClickListener(StartLoadingFragment.TaskDoneListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onTaskDone(true);
    }
}
