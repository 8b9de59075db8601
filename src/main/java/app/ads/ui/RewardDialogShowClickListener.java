/*
 * Watch-ad button handler for PayOrRewardDialog. Clicks ClickThrottle reports as rapid are
 * ignored; otherwise the view is shown and a reward ad is loaded, with RewardDialogTaskDoneHandler
 * deciding what follows.
 */
package app.ads.ui;

import android.view.View;

public final class RewardDialogShowClickListener implements View.OnClickListener {

    public final PayOrRewardDialog dialog;
    public final View view;

    public RewardDialogShowClickListener(PayOrRewardDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            view.setVisibility(View.VISIBLE);
            dialog.adProvider.loadReward(dialog.position, new RewardDialogTaskDoneHandler(dialog, view));
        }
    }
}
