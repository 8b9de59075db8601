/*
 * On click, opens the bundled privacy policy asset page through WebPageOpener in the host
 * fragment's activity.
 */
package app.ads.ui;

import android.view.View;

import app.base.WebPageOpener;

public final class OpenOperationAppClickListener implements View.OnClickListener {
    public final OperationInfoFragment fragment;

    public OpenOperationAppClickListener(OperationInfoFragment operationInfoFragment) {
        this.fragment = operationInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws if the fragment has been detached by the time of the click.
        WebPageOpener.open(this.fragment.requireActivity(), "smartapp/smartapp_meitastyle_privacy_policy.html");
    }
}
