/*
 * Cancel button handler for PayDialog: closes the dialog first, then reports false so the wrapped
 * callback's action does not run.
 */
package app.ads.ui;

import android.view.View;

public final class PayDialogCancelListener implements View.OnClickListener {
    public final PayDialog dialog;

    public PayDialogCancelListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.taskDoneListener != null) {
            dialog.taskDoneListener.onTaskDone(false);
        }
    }
}
