package com.draveto.module.smartapp.style.meitastyle.user.ui;

import androidx.navigation.Navigation;

import com.wellevan.shouzhang.R;

import app.base.BaseFragment;
import app.pay.api.UserPrefs;
import shared.kit.modules.smartapp.style.theme.user.state.LoginStateChecker;

/**
 * 检查当前登录状态，根据登录状态选择去到的fragment
 */
public class UserCenterHomeFragment extends BaseFragment {

    // 检查当前登录状态
    public final LoginStateChecker loginChecker = new LoginStateChecker();

    /**
     * Chooses the next page on every onStart, so login changes made elsewhere are picked up on
     * return.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Must run before wechatLoggedIn is read below.
        loginChecker.refresh(requireContext());

        // The stored login state takes priority. WeChat state matters only when not logged in.
        if (UserPrefs.isLoggedIn(requireContext())) {
            // 已登录则直接去个人信息页面
            a.d(requireActivity(), R.id.nav_host_fragment).e(
                    R.id.action_userCenterHomeFragment_to_userCenterPersonalInfoFragment,
                    null);
        } else {
            // 看微信登录状态，选择微信登录页面或者是手机号注册页面
            if (loginChecker.wechatLoggedIn) {
                a.d(requireActivity(), R.id.nav_host_fragment).e(
                        R.id.action_userCenterHomeFragment_to_userCenterWeChatLoginFragment,
                        null);
            } else {
                a.d(requireActivity(), R.id.nav_host_fragment).e(
                        R.id.action_userCenterHomeFragment_to_userCenterLoginRegisterFragment,
                        null);
            }
        }
    }
}
