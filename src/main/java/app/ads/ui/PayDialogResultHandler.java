/*
 * Receives the purchase flow's Boolean result. Only true closes PayDialog and reports success to
 * its listener when one is set; false leaves the dialog open and reports nothing.
 */
package app.ads.ui;

import androidx.activity.result.ActivityResultCallback;

public final class PayDialogResultHandler implements ActivityResultCallback {
    public final PayDialog dialog;

    public PayDialogResultHandler(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onActivityResult(Object value) {
        Boolean paid = (Boolean) value;
        if (paid) {
            dialog.dismiss();
            PayDialog.TaskDoneListener listener = dialog.taskDoneListener;
            if (listener != null) {
                listener.onTaskDone(true);
            }
        }
    }
}
