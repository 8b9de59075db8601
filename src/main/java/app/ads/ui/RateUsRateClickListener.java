/*
 * Rate choice in RateUsDialog: marks rating as done, opens the store page with the dialog's
 * activity, logs the rate event and dismisses.
 */
package app.ads.ui;

import android.view.View;

import app.base.PrivacyPageNavigator;
import app.base.RateUsHelper;

public final class RateUsRateClickListener implements View.OnClickListener {
    public final RateUsDialog dialog;

    public RateUsRateClickListener(RateUsDialog rateUsDialog) {
        this.dialog = rateUsDialog;
    }

    @Override
    public final void onClick(View view) {
        RateUsDialog rateUsDialog = this.dialog;
        // markRated runs first, so it is recorded even if openStore throws.
        RateUsHelper.markRated(rateUsDialog.requireContext());
        PrivacyPageNavigator.openStore(rateUsDialog.requireActivity());
        rateUsDialog.analytics.onEvent("event_rate_us_rate_clicked");
        rateUsDialog.dismiss();
    }
}
