/*
 * Receives the WeChat app configuration and starts the WeChat authorization request from the
 * WeChat login fragment.
 */
package app.user.center.listeners;

import androidx.appcompat.app.AlertDialog;
import com.wellevan.shouzhang.base.user.api.QueryWechatConfigResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterWeChatLoginFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.about.DefaultLoadingDialog;

import java.util.Objects;

public final class WechatConfigCallback implements UserHelper.QueryWechatConfigListener {
    public final UserCenterWeChatLoginFragment fragment;
    public final DefaultLoadingDialog dialog;

    public WechatConfigCallback(UserCenterWeChatLoginFragment fragment, DefaultLoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onTaskDone(boolean success, QueryWechatConfigResult result) {
        Objects.requireNonNull(fragment);
        // The dialog is dismissed before the outcome is checked, so it also closes on failure,
        // where nothing else happens.
        dialog.dismiss();
        if (success) {
            IWXAPI api = WXAPIFactory.createWXAPI(fragment.requireContext(), null);
            // The API is registered with the app id from the server reply before any request is
            // sent through it.
            api.registerApp(result.appid);
            SendAuth.Req authRequest = new SendAuth.Req();
            authRequest.scope = "snsapi_userinfo";
            // The scope asks for user info, and the state is a fixed tag that the request carries
            // with it.
            authRequest.state = "diandi_wx_login";
            // A false return means the request was not handed over. The user then sees a plain
            // "sendReq failed" alert whose OK does nothing.
            if (!api.sendReq(authRequest)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                builder.setMessage("sendReq failed");
                builder.setPositiveButton(android.R.string.ok, WechatErrorDialogListener.INSTANCE);
                builder.create().show();
            }
        }
    }
}
