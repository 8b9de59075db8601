/*
 * Starts the dialog's purchase flow by launching its result launcher with the position key as
 * input and no launch options.
 */
package app.ads.ui;

import android.view.View;

public final class PayDialogOnClickListener implements View.OnClickListener {

    public final PayDialog dialog;

    public PayDialogOnClickListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.vipPermissionLauncher.launch(dialog.positionKey, null);
    }
}
