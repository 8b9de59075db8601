/*
 * Finishes a user-info query on the coins screen by dismissing the loading dialog and asking the
 * fragment to check the recharge result.
 */
package app.user.center.listeners;

import com.wellevan.shouzhang.base.user.api.QueryUserInfoResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;

import app.ui.about.DefaultLoadingDialog;

import java.util.Objects;

public final class UserInfoQueryListener implements UserHelper.QueryUserInfoListener {
    public final CoinsCenterFragment fragment;
    public final DefaultLoadingDialog dialog;

    public UserInfoQueryListener(CoinsCenterFragment fragment, DefaultLoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onTaskDone(boolean success, QueryUserInfoResult result) {
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        // Runs whether or not the query succeeded. The result object itself is never read.
        fragment.checkRechargeResult();
    }
}
