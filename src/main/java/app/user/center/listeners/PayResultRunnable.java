/*
 * Turns a pay result into a call on the coins fragment's PayResultCallback. A status equal to
 * "9000" reports success with the whole result text, and any other status reports failure with the
 * result's memo.
 */
package app.user.center.listeners;

import android.text.TextUtils;

import d.j.a.m.u.payresult.PayResult;

public final class PayResultRunnable implements Runnable {
    public final String resultStatus;
    public final CoinsCenterFragment.PayResultCallback callback;
    public final PayResult result;

    public PayResultRunnable(String resultStatus, CoinsCenterFragment.PayResultCallback callback, PayResult result) {
        this.resultStatus = resultStatus;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        String resultStatus = this.resultStatus;
        CoinsCenterFragment.PayResultCallback callback = this.callback;
        PayResult result = this.result;
        int requestCode = CoinsCenterFragment.DEFAULT_CODE;
        boolean b = false;
        String word;
        if (TextUtils.equals(resultStatus, "9000")) {
            // With no callback, nothing is reported in either branch.
            if (callback == null) {
                return;
            }
            b = true;
            // Example: status "9000" gives onPayResult(true, result.toString()); status "1" gives
            // onPayResult(false, result.memo).
            word = result.toString();
        } else {
            if (callback == null) {
                return;
            }
            word = result.memo;
        }
        callback.onPayResult(b, word);
    }
}
