/*
 * Receives each coin-balance query result and decides whether the recharge has landed, whether to
 * ask again, or whether to stop. It shares remainingChecks and coinsBeforePay with the fragment,
 * so the budget set before the first query limits how often it reschedules.
 */
package app.user.center.listeners;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.os.Handler;

import com.wellevan.shouzhang.base.user.api.QueryUserInfoResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.data.UserInfo;

import app.ui.about.DefaultLoadingDialog;

public final class CoinsQueryListener implements UserHelper.QueryUserInfoListener {
    public final CoinsCenterFragment fragment;
    public final DefaultLoadingDialog loadingDialog;

    public CoinsQueryListener(CoinsCenterFragment fragment, DefaultLoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onTaskDone(boolean success, QueryUserInfoResult result) {
        CoinsCenterFragment fragment = this.fragment;
        DefaultLoadingDialog loadingDialog = this.loadingDialog;
        // Decremented before the checks, so a budget of 4 is spent as 3, 2, 1, 0; the callback
        // that brings it to 0 without success dismisses instead of retrying.
        fragment.remainingChecks--;
        // The test is strictly greater, so a balance equal to coinsBeforePay counts as not yet
        // credited.
        if (success && UserInfo.getRemainingCoins(fragment.requireContext()) > fragment.coinsBeforePay) {
            loadingDialog.dismiss();
            fragment.checkRechargeResult();
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(fragment.requireContext());
            manager.sendBroadcast(new Intent("com.draveto.module.smartapp.ACTION_COINS_RECHARGE"));
        } else if (fragment.remainingChecks > 0) {
            // A Handler built without a Looper uses the current thread's looper, so the retry runs
            // on this callback's thread after 1000 ms.
            new Handler().postDelayed(new QueryCoinsRunnable(fragment, loadingDialog), 1000);
        } else {
            loadingDialog.dismiss();
        }
    }
}
