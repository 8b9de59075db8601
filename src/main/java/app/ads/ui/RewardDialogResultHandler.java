/*
 * Purchase-result handler for PayOrRewardDialog: a true result closes the dialog and reports
 * success to its listener if set, while false leaves the dialog open and reports nothing.
 */
package app.ads.ui;

import androidx.activity.result.ActivityResultCallback;

public final class RewardDialogResultHandler implements ActivityResultCallback {

    public final PayOrRewardDialog dialog;

    public RewardDialogResultHandler(PayOrRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onActivityResult(Object value) {
        Boolean paid = (Boolean) value;
        if (paid) {
            dialog.dismiss();
            PayOrRewardDialog.OnTaskDoneListener listener = dialog.listener;
            if (listener != null) {
                listener.onTaskDone(true);
            }
        }
    }
}
