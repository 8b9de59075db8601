/*
 * Pay callback for the Alipay route; it keeps the spinner open across the server report and then
 * hands it to the polling.
 */
package app.vip.center.ui;

import com.wellevan.shouzhang.base.user.api.UserHelper;

import app.ui.about.DefaultLoadingDialog;

/**
 * Alipay's answer: a paid order is reported to the server (alipay_sync_notify), then the payment
 * is polled up to 4 times; an unpaid one only closes the spinner.
 */
public final class AlipayResultCallback implements VipCenterFragment.PayCallback {
    public final VipCenterFragment fragment;
    public final DefaultLoadingDialog dialog;

    public AlipayResultCallback(VipCenterFragment fragment, DefaultLoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onPayResult(boolean isSuccess, String message) {
        if (!isSuccess) {
            dialog.dismiss();
            return;
        }
        // message is passed on as received; requireActivity throws if the fragment was detached
        // during payment.
        UserHelper.alipaySyncNotify(fragment.requireActivity(), message, (success, result) -> {
            if (!success) {
                dialog.dismiss();
                return;
            }
            // Reset before the first check so each payment starts with a full budget, whatever an
            // earlier one left.
            fragment.pendingPayChecks = 4;
            new PayCheckRunnable(fragment, dialog).run();
        });
    }
}
