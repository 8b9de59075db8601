/*
 * Called when the unlock dialog's reward ad finishes showing: success closes the dialog and
 * reports true to its callback if one is set; failure leaves the dialog open.
 */
package app.ads.ui;

import ads.provider.RewardShowCallback;

public final class UnlockDialogAdRewardHandler implements RewardShowCallback {

    public final UnlockDialog dialog;

    public UnlockDialogAdRewardHandler(UnlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTaskDone(boolean success) {
        if (success) {
            dialog.dismiss();
            UnlockDialog.OnTaskDoneListener callback = dialog.callback;
            if (callback != null) {
                callback.onTaskDone(true);
            }
        }
    }
}
