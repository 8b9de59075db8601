/*
 * Holds only its fragment and spinner, so one instance can be run again for each poll.
 */
package app.vip.center.ui;

import app.pay.api.UserPrefs;
import app.ui.about.DefaultLoadingDialog;

/** One payment check: refreshes the user's state and lets PayResultCallback judge it. */
public final class PayCheckRunnable implements Runnable {
    public final VipCenterFragment fragment;
    public final DefaultLoadingDialog dialog;

    public PayCheckRunnable(VipCenterFragment fragment, DefaultLoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Stops once the fragment is detached, before requireActivity could throw; the spinner is
        // left untouched.
        if (!fragment.isAdded()) {
            return;
        }
        PayResultCallback callback = new PayResultCallback(fragment, dialog);
        UserPrefs.queryUserInfo(fragment.requireActivity(), callback::onPayCallback);
    }
}
