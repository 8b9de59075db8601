/*
 * Cancel button handler for UnlockDialog: closes it, then reports false so the adapters skip the
 * gated action.
 */
package app.ads.ui;

import android.view.View;

public final class UnlockDialogCancelListener implements View.OnClickListener {

    public final UnlockDialog dialog;

    public UnlockDialogCancelListener(UnlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onTaskDone(false);
        }
    }
}
