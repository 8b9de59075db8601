/*
 * Decides what happens after each server answer about the user that follows a payment. The answer
 * confirms the payment, or schedules another check a second later, or gives up. Confirming the
 * payment and giving up both dismiss the loading dialog.
 */
package app.vip.center.ui;

import android.content.Intent;
import android.os.Handler;

import app.ui.about.DefaultLoadingDialog;
import app.pay.api.QueryUserResponse;
import app.pay.api.UserPrefs;

public final class PayResultCallback implements UserPrefs.QueryUserCallback {

    public final VipCenterFragment fragment;
    public final DefaultLoadingDialog loadingDialog;

    public PayResultCallback(VipCenterFragment fragment, DefaultLoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onPayCallback(boolean finish, QueryUserResponse response) {
        VipCenterFragment vipCenterFragment = this.fragment;
        DefaultLoadingDialog dialog = this.loadingDialog;

        // The fragment starts this at 4, so the fourth unsuccessful answer brings it to 0 and
        // stops the retries.
        vipCenterFragment.pendingPayChecks -= 1L;
        // The payment counts as done only if the stored paid time has grown past the baseline that
        // startPayment read before ordering.
        if (finish && UserPrefs.getPaidTime(vipCenterFragment.requireContext()) > vipCenterFragment.paidBaseline) {
            dialog.dismiss();

            vipCenterFragment.checkVipStatus();

            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(vipCenterFragment.requireContext())
                    .sendBroadcast(new Intent("com.draveto" +
                            ".module.smartapp.ACTION_PAID"));
        } else if (vipCenterFragment.pendingPayChecks > 0L) {
            // The Handler posts on the looper of the thread running this callback.
            new Handler().postDelayed(new PayCheckRunnable(vipCenterFragment, dialog), 1000L);
        } else {
            dialog.dismiss();
        }
    }
}
