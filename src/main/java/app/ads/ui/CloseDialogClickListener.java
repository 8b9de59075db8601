/*
 * Closes the RemoveAdsDialog it was built with, then reads that dialog's callback, which must be a
 * CallbackAdapter whenever it is non-null.
 */
package app.ads.ui;

import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final RemoveAdsDialog dialog;

    public CloseDialogClickListener(RemoveAdsDialog contentDialog) {
        this.dialog = contentDialog;
    }

    @Override
    public final void onClick(View view) {
        RemoveAdsDialog contentDialog = this.dialog;
        // Dismissal runs first, so the dialog closes even when the callback or its holder is null.
        contentDialog.dismiss();
        RemoveAdsDialog.Callback contentCallback = contentDialog.callback;
        if (contentCallback != null) {
            DialogHost dialogHost = ((CallbackAdapter) contentCallback).holder;
            if (dialogHost != null) {
                ViewWrapper viewWrapper = (ViewWrapper) dialogHost;
            }
        }
    }
}
