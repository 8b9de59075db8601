/*
 * Called when a reward ad finishes showing. On success it closes PayOrRewardDialog and reports
 * true to its listener if set; on failure the dialog stays open and nothing is reported.
 */
package app.ads.ui;

import ads.provider.RewardShowCallback;

public final class RewardDialogDismissHandler implements RewardShowCallback {
    public final PayOrRewardDialog dialog;

    public RewardDialogDismissHandler(PayOrRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTaskDone(boolean success) {
        if (success) {
            dialog.dismiss();
            PayOrRewardDialog.OnTaskDoneListener listener = dialog.listener;
            if (listener != null) {
                listener.onTaskDone(true);
            }
        }
    }
}
