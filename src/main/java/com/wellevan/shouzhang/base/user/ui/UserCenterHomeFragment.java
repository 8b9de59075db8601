/*
 * Routes the user-center entry to one of three screens each time the fragment starts. A signed-in
 * user goes to personal info. Otherwise the user goes to WeChat login when the pay configuration
 * supports WeChat pay, and to phone login and registration when it does not. Because the check
 * runs in onStart, coming back to this screen sends the user on again.
 */
package com.wellevan.shouzhang.base.user.ui;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.data.PayConfig;
import com.wellevan.shouzhang.base.user.data.UserInfo;

import app.base.BaseFragment;

public class UserCenterHomeFragment extends BaseFragment {
    public final PayConfig payConfig = new PayConfig();

    @Override
    public void onStart() {
        super.onStart();

        // init runs before isSupportWechatPay is asked, and it runs again on every start.
        payConfig.init(requireContext());

        final NavController navController;

        if (UserInfo.isLogin(requireContext())) {
            navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
            navController.navigate(R.id.action_userCenterHomeFragment_to_userCenterPersonalInfoFragment, null);
        } else if (payConfig.isSupportWechatPay()) {
            navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
            navController.navigate(R.id.action_userCenterHomeFragment_to_userCenterWeChatLoginFragment, null);
        } else {
            navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
            navController.navigate(R.id.action_userCenterHomeFragment_to_userCenterLoginRegisterFragment, null);
        }
    }
}
