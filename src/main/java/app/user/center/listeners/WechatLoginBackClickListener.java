/*
 * Back button on the WeChat login screen. The click calls the activity's onBackPressed, so it acts
 * like the system back key.
 */
package app.user.center.listeners;

import android.view.View;

import com.wellevan.shouzhang.base.user.ui.UserCenterWeChatLoginFragment;

public final class WechatLoginBackClickListener implements View.OnClickListener {
    public final UserCenterWeChatLoginFragment fragment;

    public WechatLoginBackClickListener(UserCenterWeChatLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.requireActivity().onBackPressed();
    }
}
