/*
 * Handles the outcome of loading a reward ad for PayOrRewardDialog.
 */
package app.ads.ui;

import android.view.View;

import ads.provider.RewardCallback;

public final class RewardDialogTaskDoneHandler implements RewardCallback {

    public final PayOrRewardDialog dialog;
    public final View view;

    public RewardDialogTaskDoneHandler(PayOrRewardDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onTaskDone(boolean success) {
        if (success) {
            // On a successful load the ad is shown, RewardDialogDismissHandler handles its result,
            // and the view shown on click is hidden 500 ms later.
            dialog.adProvider.showReward(dialog.position, new RewardDialogDismissHandler(dialog));
            view.postDelayed(new HideRewardViewRunnable(view), 500);
        } else {
            // A failed load still closes the dialog and reports true, so the gated action proceeds
            // without an ad.
            dialog.dismiss();
            dialog.listener.onTaskDone(true);
        }
    }
}
