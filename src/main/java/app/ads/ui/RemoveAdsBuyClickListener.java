/*
 * The Yes button of RemoveAdsDialog. A click starts the dialog's launcher, which is registered
 * with VipPermissionContract; RemoveAdsResultListener receives the result.
 */
package app.ads.ui;

import android.view.View;

    public final class RemoveAdsBuyClickListener implements View.OnClickListener {
        public final RemoveAdsDialog dialog;

        public RemoveAdsBuyClickListener(RemoveAdsDialog removeAdsDialog) {
            this.dialog = removeAdsDialog;
        }

        @Override
        public final void onClick(View view) {
            // Hands "remove_ads" to the dialog's launcher. The second argument is left null.
            this.dialog.removeAdsLauncher.launch("remove_ads", null);
        }
    }
