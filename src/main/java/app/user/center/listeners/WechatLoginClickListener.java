/*
 * Starts WeChat login on click by first querying the WeChat config. Repeated taps are guarded by a
 * timestamp shared through Timestamps.
 */
package app.user.center.listeners;

import android.view.View;

import app.ui.about.DefaultLoadingDialog;
import app.ui.about.Timestamps;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterWeChatLoginFragment;

import java.util.Objects;

public final class WechatLoginClickListener implements View.OnClickListener {
    public final UserCenterWeChatLoginFragment fragment;

    public WechatLoginClickListener(UserCenterWeChatLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(fragment);
        long currentTime = System.currentTimeMillis();
        // Ignore clicks that come within 500 ms of the last accepted one.
        boolean isClickTooFrequent = false;
        // Example: with the last accepted click at 1000 ms, a click at 1300 ms gives 300 < 500 and
        // is dropped without moving the timestamp. A click at 1600 ms passes and stores the new
        // time.
        if (currentTime - Timestamps.lastUpdateTime < 500) {
            isClickTooFrequent = true;
        } else {
            Timestamps.lastUpdateTime = System.currentTimeMillis();
        }
        if (!isClickTooFrequent) {
            DefaultLoadingDialog dialog = new DefaultLoadingDialog();
            dialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
            // WechatConfigCallback gets the loading dialog and dismisses it when the config reply
            // arrives.
            UserHelper.queryWechatConfig(fragment.requireActivity(), new WechatConfigCallback(fragment, dialog));
        }
    }
}
