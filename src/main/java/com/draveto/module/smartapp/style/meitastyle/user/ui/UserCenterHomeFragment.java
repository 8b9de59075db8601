/*
 * Routing fragment with no content of its own. On every start it picks a destination: personal
 * info when logged in; otherwise the WeChat login page when PayConfig reports WeChat support, or
 * the phone login/register page when it does not.
 */
package com.draveto.module.smartapp.style.meitastyle.user.ui;

import androidx.navigation.Navigation;

import com.wellevan.shouzhang.R;

import app.base.BaseFragment;
import app.pay.api.UserPrefs;
import com.wellevan.shouzhang.base.user.data.PayConfig;

/**
 * 检查当前登录状态，根据登录状态选择去到的fragment
 */
public class UserCenterHomeFragment extends BaseFragment {

    // 检查当前登录状态
    public final PayConfig loginChecker = new PayConfig();

    @Override
    public void onStart() {
        super.onStart();

        // init runs before isSupportWechatPay is queried below, and runs again on every start.
        loginChecker.init(requireContext());

        if (UserPrefs.isLoggedIn(requireContext())) {
            // 已登录则直接去个人信息页面
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(
                    R.id.action_userCenterHomeFragment_to_userCenterPersonalInfoFragment,
                    null);
        } else {
            // 看微信登录状态，选择微信登录页面或者是手机号注册页面
            if (loginChecker.isSupportWechatPay()) {
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(
                        R.id.action_userCenterHomeFragment_to_userCenterWeChatLoginFragment,
                        null);
            } else {
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(
                        R.id.action_userCenterHomeFragment_to_userCenterLoginRegisterFragment,
                        null);
            }
        }
    }
}
