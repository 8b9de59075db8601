/*
 * Handles the server's reply to a WeChat order. A missing or unsuccessful body reports failure
 * with the server's desc, and a failed call reports failure with no message. Otherwise the body's
 * fields are copied into a PayReq and sent through the WeChat SDK.
 */
package app.kit.core.ui.style.theme.vip.account;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.api.WechatPayResponse;
import app.vip.center.ui.VipCenterFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The WeChat order's answer: sends the order to WeChat as a PayReq and reports whether it was
 * sent; WeChat's answer comes back through WXPayEntryActivity's broadcast.
 */
public class WechatOrderCallback implements Callback<WechatPayResponse> {
    public final VipCenterFragment.PayCallback callback;
    public final Activity activity;

    public WechatOrderCallback(VipCenterFragment.PayCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<WechatPayResponse> call, Response<WechatPayResponse> response) {
        WechatPayResponse body = response.body();
        if (body == null || !body.isSuccess()) {
            callback.onPayResult(false, body == null ? null : body.desc);
            return;
        }
        PayReq request = new PayReq();
        request.appId = body.appId;
        request.partnerId = body.partnerId;
        request.prepayId = body.prepayId;
        request.packageValue = body.packageName;
        request.nonceStr = body.nonceStr;
        // PayReq takes the timestamp as a string, so the number is converted.
        request.timeStamp = String.valueOf(body.timestamp);
        request.sign = body.sign;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(body.appId);
        // The && short-circuits, so an invalid request is never sent. True only means WeChat
        // accepted the request, not that the payment succeeded.
        callback.onPayResult(request.checkArgs() && api.sendReq(request), null);
    }

    @Override
    public void onFailure(Call<WechatPayResponse> call, Throwable t) {
        callback.onPayResult(false, null);
    }
}
