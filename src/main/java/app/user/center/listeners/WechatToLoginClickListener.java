/*
 * Switches from the WeChat login screen to the login and register screen, using the navigation
 * action between those two destinations.
 */
package app.user.center.listeners;

import androidx.navigation.Navigation;
import android.view.View;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.ui.UserCenterWeChatLoginFragment;

public final class WechatToLoginClickListener implements View.OnClickListener {
    public final UserCenterWeChatLoginFragment fragment;

    public WechatToLoginClickListener(UserCenterWeChatLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The controller is looked up through the activity's nav_host_fragment id, not from the
        // clicked view.
        Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment)
                .navigate(R.id.action_userCenterWeChatLoginFragment_to_userCenterLoginRegisterFragment, null);
    }
}
