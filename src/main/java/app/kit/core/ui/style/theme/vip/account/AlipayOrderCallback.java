/*
 * Handles the server's reply to an Alipay order request. A missing or unsuccessful body is
 * reported as failure with the server's desc; otherwise the order string goes to Alipay's PayTask.
 * A failed call reports failure with no message.
 */
package app.kit.core.ui.style.theme.vip.account;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import app.pay.api.PayUrlResponse;
import app.vip.center.ui.VipCenterFragment;
import d.j.a.m.u.payresult.PayResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Alipay order's answer: pays its pay_url with Alipay off the main thread and reports the
 * result ("9000" = paid, with Alipay's whole result) on the main thread.
 */
public class AlipayOrderCallback implements Callback<PayUrlResponse> {
    public final VipCenterFragment.PayCallback callback;
    public final Activity activity;

    public AlipayOrderCallback(VipCenterFragment.PayCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PayUrlResponse> call, Response<PayUrlResponse> response) {
        PayUrlResponse body = response.body();
        if (body == null || !body.isSuccess()) {
            callback.onPayResult(false, body == null ? null : body.desc);
            return;
        }
        String orderInfo = body.getPayUrl();
        // payV2 blocks until Alipay finishes, so it runs on a new thread, and the result goes back
        // through runOnUiThread.
        new Thread(() -> {
            PayResult result = new PayResult(new PayTask(activity).payV2(orderInfo, true));
            boolean paid = TextUtils.equals(result.resultStatus, "9000");
            // A failed payment carries Alipay's memo as its message.
            activity.runOnUiThread(() -> callback.onPayResult(paid, paid ? result.toString() : result.memo));
        }).start();
    }

    @Override
    public void onFailure(Call<PayUrlResponse> call, Throwable t) {
        callback.onPayResult(false, null);
    }
}
