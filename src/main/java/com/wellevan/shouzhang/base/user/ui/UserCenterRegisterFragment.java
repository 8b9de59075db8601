/*
 * Shows the registration form for a phone number fixed on an earlier screen. A password input is
 * always present, plus an SMS code row unless the is_check_pass argument is true. Inputs, the
 * privacy checkbox and the argument values live in public fields, and the send-code, agreement and
 * submit listeners are each built with this fragment so they can reach them.
 */
package com.wellevan.shouzhang.base.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellevan.shouzhang.R;

import app.user.center.listeners.TermsOfServiceClickListener;
import app.user.center.listeners.RegisterAgreementClickListener;
import app.user.center.listeners.RegisterNavigateUpListener;
import app.user.center.listeners.RegisterSendCodeListener;
import app.user.center.listeners.RegisterSubmitClickListener;
import app.base.BaseFragment;

public class UserCenterRegisterFragment extends BaseFragment {
    public UserCenterRegisterFragment(){
        super(R.layout.base_fragment_user_center_register);
    }

    // The meitastyle twin extends this screen with its own layout.
    public UserCenterRegisterFragment(int layoutId) {
        super(layoutId);
    }

    public boolean checkPass;
    public String phoneNumber;

    public EditText passwordInput;
    public EditText smsCodeInput;
    public TextView getSmsButton;
    public CheckBox privacyCheckBox;
    public View verifyCode;
    public View verifyCodeLine;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both values come from requireArguments, which throws IllegalStateException without
        // arguments; an absent is_check_pass means false, so the code row shows by default.
        checkPass = requireArguments().getBoolean("is_check_pass", false);
        phoneNumber = requireArguments().getString("phone_number");

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.base_common_back);
        toolbar.setNavigationOnClickListener(RegisterNavigateUpListener.INSTANCE);//顶部返回按钮


        verifyCode = view.findViewById(R.id.verify_code);  //验证码
        // Example: checkPass true hides both the code row and its divider, while the password
        // input stays in place in either mode, unlike on the login screen.
        verifyCode.setVisibility(!checkPass ? View.VISIBLE : View.GONE);
        verifyCodeLine = view.findViewById(R.id.verify_code_line);
        verifyCodeLine.setVisibility(!checkPass ? View.VISIBLE : View.GONE);

        // Read-only display: the number cannot be edited here, and a null phone_number leaves the
        // field empty.
        EditText phone = view.findViewById(R.id.edit_text_phone);  //手机号
        phone.setText(phoneNumber);
        phone.setFocusable(false);
        phone.setFocusableInTouchMode(false);

        passwordInput = view.findViewById(R.id.edit_text_password); //密码
        passwordInput.requestFocus();

        privacyCheckBox = view.findViewById(R.id.check_privacy);  //隐私协议勾选框

        smsCodeInput = view.findViewById(R.id.et_sms_code); //验证码
        getSmsButton = view.findViewById(R.id.btn_get_sms); //发送验证码
        getSmsButton.setOnClickListener(new RegisterSendCodeListener(this)); //发送验证码点击事件
        // The terms and privacy texts get separate listeners; the checkbox itself has none
        // attached here.
        view.findViewById(R.id.user_agreement_info).setOnClickListener(new TermsOfServiceClickListener(this)); //用户协议
        view.findViewById(R.id.privacy_info).setOnClickListener(new RegisterAgreementClickListener(this));  //隐私协议

        view.findViewById(R.id.btn_register).setOnClickListener(new RegisterSubmitClickListener(this));  //注册提交按钮
    }

}
