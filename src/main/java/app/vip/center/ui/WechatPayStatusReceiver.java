/*
 * Receiver bound to one VIP fragment. The intent's contents are not read, so any broadcast it is
 * registered for starts a poll.
 */
package app.vip.center.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.about.DefaultLoadingDialog;

/** After WeChat pay reports back: polls the payment behind a spinner, up to 4 times. */
public class WechatPayStatusReceiver extends BroadcastReceiver {
    public final VipCenterFragment fragment;

    public WechatPayStatusReceiver(VipCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DefaultLoadingDialog dialog = new DefaultLoadingDialog();
        dialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        // Reset on each broadcast, so a repeated one restarts the count at 4 with a new spinner.
        fragment.pendingPayChecks = 4;
        new PayCheckRunnable(fragment, dialog).run();
    }
}
