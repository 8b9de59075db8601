/*
 * Handles the server reply carrying Alipay pay data for the coins screen. A failed reply only
 * dismisses the loading dialog. A successful one hands the pay URL to AlipayPayRunnable on a new
 * thread.
 */
package app.user.center.listeners;

import com.wellevan.shouzhang.base.user.api.GetAliPayDataResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;

import app.ui.about.DefaultLoadingDialog;

import java.util.Objects;

public final class AliPayDataCallback implements UserHelper.GetAliPayDataListener {
    public final CoinsCenterFragment fragment;
    public final DefaultLoadingDialog dialog;

    public AliPayDataCallback(CoinsCenterFragment fragment, DefaultLoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onTaskDone(boolean success, GetAliPayDataResult result) {
        Objects.requireNonNull(fragment);
        if (!success) {
            dialog.dismiss();
            return;
        }
        String payUrl = result.getPayUrl();
        AlipayAuthListener listener = new AlipayAuthListener(fragment, dialog);
        // The dialog stays on screen here and is passed, with the fragment, to AlipayAuthListener.
        AlipayPayRunnable runnable = new AlipayPayRunnable(fragment, payUrl, listener);
        new Thread(runnable).start();
    }
}
