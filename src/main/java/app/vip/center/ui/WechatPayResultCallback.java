/*
 * Callback for the WeChat route's order send, holding the spinner shown while sending.
 */
package app.vip.center.ui;

import app.ui.about.DefaultLoadingDialog;

/**
 * WeChat's answer to sending the order: the spinner closes either way; the payment itself is
 * reported by the ACTION_WECHAT_PAY_STATUS_CHANGED broadcast (WechatPayStatusReceiver).
 */
public final class WechatPayResultCallback implements VipCenterFragment.PayCallback {
    public final VipCenterFragment fragment;
    public final DefaultLoadingDialog dialog;

    public WechatPayResultCallback(VipCenterFragment fragment, DefaultLoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onPayResult(boolean isSuccess, String message) {
        // isSuccess and message are not read, and pendingPayChecks is not touched, so no polling
        // starts from here.
        dialog.dismiss();
    }
}
