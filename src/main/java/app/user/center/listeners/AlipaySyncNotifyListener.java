/*
 * Second step of the recharge chain: when the server sync finishes, a failure closes the loading
 * dialog and a success starts polling the user's coin balance.
 */
package app.user.center.listeners;

import com.wellevan.shouzhang.base.user.api.AlipaySyncNotifyResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;

import app.ui.about.DefaultLoadingDialog;

public final class AlipaySyncNotifyListener implements UserHelper.AlipaySyncNotifyListener {
    public final CoinsCenterFragment fragment;
    public final DefaultLoadingDialog loadingDialog;

    public AlipaySyncNotifyListener(CoinsCenterFragment fragment, DefaultLoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onTaskDone(boolean success, AlipaySyncNotifyResult result) {
        if (!success) {
            loadingDialog.dismiss();
        } else {
            // Sets the poll budget before the first query; CoinsQueryListener decrements it on
            // each callback, so 4 allows up to four balance results before it gives up.
            fragment.remainingChecks = 4L;
            UserHelper.queryUserCoinsInfo(fragment.requireActivity(),
                    new CoinsQueryListener(fragment, loadingDialog));
        }
    }
}
