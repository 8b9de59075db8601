/*
 * Pay button handler for PayOrRewardDialog: launches its result launcher with the position name as
 * input and no launch options.
 */
package app.ads.ui;

import android.view.View;

public final class RewardDialogOnClickListener implements View.OnClickListener {

    public final PayOrRewardDialog dialog;

    public RewardDialogOnClickListener(PayOrRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.vipPermissionLauncher.launch(dialog.position, null);
    }
}
