/*
 * Watch-ad button handler for UnlockDialog: clicks ClickThrottle reports as rapid are ignored,
 * others show the view and start loading a reward ad for the position.
 */
package app.ads.ui;

import android.view.View;

public final class UnlockDialogShowClickListener implements View.OnClickListener {
    public final UnlockDialog dialog;
    public final View view;

    public UnlockDialogShowClickListener(UnlockDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            view.setVisibility(View.VISIBLE);
            dialog.adProvider.loadReward(dialog.positionName, new UnlockDialogTaskDoneHandler(dialog, view));
        }
    }
}
