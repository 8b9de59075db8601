/*
 * Handles the outcome of a payment. A failure closes the loading dialog and shows the returned
 * text in an alert. A success forwards that text to the server sync step.
 */
package app.user.center.listeners;

import androidx.appcompat.app.AlertDialog;
import com.wellevan.shouzhang.base.user.api.UserHelper;

import app.ui.about.DefaultLoadingDialog;

public final class AlipayAuthListener implements CoinsCenterFragment.PayResultCallback {
    public final CoinsCenterFragment fragment;
    public final DefaultLoadingDialog loadingDialog;

    public AlipayAuthListener(CoinsCenterFragment fragment, DefaultLoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onPayResult(boolean success, String result) {
        if (!success) {
            loadingDialog.dismiss();
            AlertDialog.Builder alert = new AlertDialog.Builder(fragment.requireActivity());
            alert.setMessage(result);
            alert.setPositiveButton(android.R.string.ok, EmptyDialogClickListener.INSTANCE);
            alert.create().show();
        } else {
            // The loading dialog stays open here; it is passed along and closed by a later step of
            // the chain.
            UserHelper.alipaySyncNotify(fragment.requireActivity(), result, new AlipaySyncNotifyListener(fragment, loadingDialog));
        }
    }
}
