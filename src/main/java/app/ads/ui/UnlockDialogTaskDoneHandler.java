/*
 * Handles the outcome of loading the unlock dialog's reward ad.
 */
package app.ads.ui;

import android.view.View;

import ads.provider.RewardCallback;

public final class UnlockDialogTaskDoneHandler implements RewardCallback {

    public final UnlockDialog dialog;
    public final View view;

    public UnlockDialogTaskDoneHandler(UnlockDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onTaskDone(boolean success) {
        if (success) {
            // On a successful load the ad is shown, UnlockDialogAdRewardHandler handles its
            // result, and the view shown on click is hidden 500 ms later.
            dialog.adProvider.showReward(dialog.positionName, new UnlockDialogAdRewardHandler(dialog));
            view.postDelayed(new HideViewRunnable(view), 500);
        } else {
            // A failed load still closes the dialog and reports true, so the gated action runs
            // without an ad.
            dialog.dismiss();
            dialog.callback.onTaskDone(true);
        }
    }
}
