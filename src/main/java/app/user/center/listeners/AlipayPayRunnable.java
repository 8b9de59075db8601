/*
 * Runs an Alipay payment off the main thread and returns its outcome to the UI thread. run passes
 * the prepared order string to PayTask.payV2, wraps the returned map in a PayResult, and posts a
 * PayResultRunnable with the status, callback and result to the activity.
 */
package app.user.center.listeners;

import com.alipay.sdk.app.PayTask;

import d.j.a.m.u.payresult.PayResult;

import java.util.Map;

public final class AlipayPayRunnable implements Runnable {

    public final CoinsCenterFragment fragment;
    public final String orderInfo;
    public final CoinsCenterFragment.PayResultCallback payCallback;

    public AlipayPayRunnable(CoinsCenterFragment fragment, String orderInfo, CoinsCenterFragment.PayResultCallback payCallback) {
        this.fragment = fragment;
        this.orderInfo = orderInfo;
        this.payCallback = payCallback;
    }

    @Override
    public final void run() {
        PayTask alipay = new PayTask(fragment.requireActivity());
        // payV2 blocks until the payment flow ends, so run must be executed on a worker thread.
        Map<String, String> result = alipay.payV2(orderInfo, true);
        PayResult payResult = new PayResult(result);
        String resultStatus = payResult.resultStatus;
        fragment.requireActivity().runOnUiThread(new PayResultRunnable(resultStatus, payCallback, payResult));
    }

}
