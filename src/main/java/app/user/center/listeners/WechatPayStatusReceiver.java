/*
 * Reacts to the local WeChat Pay status broadcast that CoinsCenterFragment registers. Each
 * broadcast shows a loading dialog, resets the fragment's remainingChecks to 4 and queries the
 * server for the user's coins through CoinsQueryListener.
 */
package app.user.center.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.about.DefaultLoadingDialog;

import com.wellevan.shouzhang.base.user.api.UserHelper;

public class WechatPayStatusReceiver extends BroadcastReceiver {

    public final CoinsCenterFragment fragment;

    public WechatPayStatusReceiver(CoinsCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DefaultLoadingDialog dialog = new DefaultLoadingDialog();
        dialog.show(this.fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        fragment.remainingChecks = 4;
        UserHelper.queryUserCoinsInfo(fragment.requireActivity(), new CoinsQueryListener(fragment, dialog));
    }
}
