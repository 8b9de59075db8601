/*
 * Collects a phone number as the first step of sign-in or registration and hands the input to the
 * next-step listener, which is built with this fragment and the EditText. A WeChat login entry is
 * offered only when the pay configuration reports WeChat pay support.
 */
package com.wellevan.shouzhang.base.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.data.PayConfig;

import app.user.center.listeners.LoginRegisterNavigateUpListener;
import app.user.center.listeners.PhoneNumberCheckListener;
import app.user.center.listeners.LoginBackClickListener;
import app.base.BaseFragment;

public class UserCenterLoginRegisterFragment extends BaseFragment {
    public UserCenterLoginRegisterFragment() {
        super(R.layout.base_fragment_user_center_login_register);
    }

    // The meitastyle twin extends this screen with its own layout.
    public UserCenterLoginRegisterFragment(int layoutId) {
        super(layoutId);
    }

    //手机号验证页面
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EditText phone = view.findViewById(R.id.edit_text_phone); //手机号输入
        phone.requestFocus();  //获焦
        view.findViewById(R.id.btn_next).setOnClickListener(new PhoneNumberCheckListener(this, phone));  //下一步
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.base_common_back); //顶部返回按钮
        toolbar.setNavigationOnClickListener(new LoginBackClickListener(this));


        // A fresh PayConfig is loaded here rather than shared with other screens; init must run
        // before isSupportWechatPay is asked.
        PayConfig payConfig = new PayConfig();  //支付配置
        payConfig.init(requireContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout, and an invisible view
        // takes no clicks.
        view.findViewById(R.id.wechat_login).setVisibility(payConfig.isSupportWechatPay() ? View.VISIBLE : View.INVISIBLE);//微信登陆按钮
        view.findViewById(R.id.wechat_login).setOnClickListener(new LoginRegisterNavigateUpListener(this));
    }

}
