/*
 * Later button of RateUsDialog: wipes rate_pref, logs the later event and closes the dialog.
 */
package app.ads.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public final class RateLaterClickListener implements View.OnClickListener {
    public final RateUsDialog dialog;

    public RateLaterClickListener(RateUsDialog rateUsDialog) {
        this.dialog = rateUsDialog;
    }

    @Override
    public final void onClick(View view) {
        RateUsDialog rateUsDialog = this.dialog;
        SharedPreferences.Editor edit = rateUsDialog.requireContext().getSharedPreferences("rate_pref", Context.MODE_PRIVATE).edit();
        // clear removes every key in rate_pref, not a single counter; apply writes in the
        // background, so the dismiss does not wait for disk.
        edit.clear();
        edit.apply();
        rateUsDialog.analytics.onEvent("event_rate_us_later_clicked");
        rateUsDialog.dismiss();
    }
}
