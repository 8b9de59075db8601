/*
 * Phone-number entry step of login/registration. It focuses the phone field and passes that field
 * to PhoneNumberCheckListener on Next. The toolbar back goes through LoginBackClickListener. The
 * WeChat login entry is shown only when PayConfig reports WeChat support.
 */
package com.draveto.module.smartapp.style.meitastyle.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.wellevan.shouzhang.R;

import com.wellevan.shouzhang.base.user.data.PayConfig;
import app.user.center.listeners.PhoneNumberCheckListener;
import app.user.center.listeners.LoginBackClickListener;
import app.user.center.listeners.LoginRegisterNavigateUpListener;

/**
 * 输入用户手机号。
 */
public class UserCenterLoginRegisterFragment extends com.wellevan.shouzhang.base.user.ui.UserCenterLoginRegisterFragment {

    public UserCenterLoginRegisterFragment() {
        super(R.layout.smartapp_meitastyle_fragment_user_center_login_register);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText phoneEdit = view.findViewById(R.id.edit_text_phone);
        phoneEdit.requestFocus();

        view.findViewById(R.id.btn_next).setOnClickListener(new PhoneNumberCheckListener(this, phoneEdit));

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.smartapp_meitastyle_common_back); // 导航返回
        toolbar.setNavigationOnClickListener(new LoginBackClickListener(this));

        // A fresh PayConfig is created and initialized on each view creation before it is queried.
        PayConfig loginChecker = new PayConfig();
        loginChecker.init(requireContext());
        // INVISIBLE rather than GONE keeps the entry's space in the layout. The click listener is
        // attached either way, but an invisible view receives no taps.
        view.findViewById(R.id.wechat_login).setVisibility(loginChecker.isSupportWechatPay() ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.wechat_login).setOnClickListener(new LoginRegisterNavigateUpListener(this));
    }
}
