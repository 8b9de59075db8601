/*
 * Builds a WeChat PayReq from the server's pay data and sends it through the WeChat API. The
 * loading dialog is dismissed on every path. A failed local check or a refused send also shows an
 * alert whose OK does nothing.
 */
package app.user.center.listeners;

import androidx.appcompat.app.AlertDialog;
import android.util.Log;

import com.wellevan.shouzhang.base.user.api.GetWeChatPayDataResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.about.DefaultLoadingDialog;

import java.util.Objects;

public final class WechatPayDataCallback implements UserHelper.GetWeChatPayDataListener {
    public final CoinsCenterFragment fragment;
    public final DefaultLoadingDialog dialog;

    public WechatPayDataCallback(CoinsCenterFragment fragment, DefaultLoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onTaskDone(boolean success, GetWeChatPayDataResult result) {
        Objects.requireNonNull(fragment);
        // A failed data request only closes the dialog, with no alert.
        if (!success) {
            dialog.dismiss();
            return;
        }
        PayReq request = new PayReq();
        request.appId = result.appid;
        request.nonceStr = result.nonceStr;
        request.packageValue = result.packageValue;
        request.partnerId = result.partnerId;
        request.prepayId = result.prepayId;
        // The numeric timestamp is sent as its decimal text; for example, 12345 becomes "12345".
        request.timeStamp = String.valueOf(result.timestamp);
        request.sign = result.sign;
        // checkArgs validates the request locally before anything reaches WeChat. On failure the
        // request is logged, the dialog is closed and a "checkArgs failed" alert is shown.
        if (!request.checkArgs()) {
            Log.e("CoinsCenterFragment", "payWithWechat checkArgs failed, PayReq: " + request);
            dialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
            builder.setMessage("checkArgs failed");
            builder.setPositiveButton(android.R.string.ok, NoOpPayDialogListener.INSTANCE);
            builder.create().show();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(fragment.requireContext(), null);
        // The API is registered with the app id from the reply before the request is sent.
        api.registerApp(result.appid);
        // A true return only means the request was handed over. No payment outcome is handled
        // here.
        if (api.sendReq(request)) {
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setMessage("sendReq failed");
        builder.setPositiveButton(android.R.string.ok, NoOpPayDialogListener.INSTANCE);
        builder.create().show();
    }
}
