package app.ui.about;

import android.content.DialogInterface;

import com.wellevan.shouzhang.base.StartLoadingFragment;

/**
 * Fragment: StartLoadingFragment
 * Cancel button of the network error dialog: continues loading anyway.
 */
public final class RetryDialogListener implements DialogInterface.OnClickListener {
    public final StartLoadingFragment.TaskDoneListener callback;

    public RetryDialogListener(StartLoadingFragment.TaskDoneListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        callback.onTaskDone(true);
    }
}
