/*
 * Registration form for the phone number passed in the arguments. It shows the number read-only,
 * shows the code row unless "is_check_pass" is true, and always shows and focuses the password
 * field. It keeps the inputs, the SMS button and the privacy checkbox in public fields for the
 * listeners, which receive this fragment. The click handlers cover sending a code, opening the two
 * agreement links and submitting.
 */
package com.draveto.module.smartapp.style.meitastyle.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.wellevan.shouzhang.R;

import app.user.center.listeners.TermsOfServiceClickListener;
import app.user.center.listeners.RegisterAgreementClickListener;
import app.user.center.listeners.RegisterSubmitClickListener;
import app.vip.center.ui.NavigateBackListener;
import app.vip.center.ui.RegisterSmsCodeClickListener;

public class UserCenterRegisterFragment extends com.wellevan.shouzhang.base.user.ui.UserCenterRegisterFragment {
    /**
     * These fields are filled in onViewCreated and are public so the listeners constructed with
     * this fragment can read the inputs and the checkbox.
     */
    public String phoneNumber;
    public boolean isCheckPass;
    public View verifyCodeView;
    public View verifyCodeLine;
    public EditText smsCodeInput;

    public TextView getSmsButton;
    public EditText passwordInput;
    public CheckBox privacyCheckBox;

    public UserCenterRegisterFragment() {
        super(R.layout.smartapp_meitastyle_fragment_user_center_register);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if no bundle was given. A missing flag defaults to false, which
        // shows the code row and line.
        this.isCheckPass = requireArguments().getBoolean("is_check_pass", false);
        this.phoneNumber = requireArguments().getString("phone_number");

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.smartapp_meitastyle_common_back);
        toolbar.setNavigationOnClickListener(NavigateBackListener.INSTANCE);

        /* 验证码的View*/
        verifyCodeView = view.findViewById(R.id.verify_code);
        verifyCodeView.setVisibility(isCheckPass ? View.GONE : View.VISIBLE);
        verifyCodeLine = view.findViewById(R.id.verify_code_line);
        verifyCodeLine.setVisibility(!isCheckPass ? View.VISIBLE : View.GONE);

        /* 手机号*/
        EditText phoneNumberInput = view.findViewById(R.id.edit_text_phone);
        phoneNumberInput.setText(phoneNumber);
        phoneNumberInput.setFocusable(false);
        phoneNumberInput.setFocusableInTouchMode(false);

        /* 密码登陆的View*/
        passwordInput = view.findViewById(R.id.edit_text_password);
        // No visibility is set on the password field here, so it shows in both modes, unlike the
        // login form.
        passwordInput.requestFocus();

        // Only stored here; this method sets no listener on the checkbox.
        privacyCheckBox = view.findViewById(R.id.check_privacy);

        /* 验证码相关View*/
        smsCodeInput = view.findViewById(R.id.et_sms_code);

        getSmsButton = view.findViewById(R.id.btn_get_sms);
        getSmsButton.setOnClickListener(new RegisterSmsCodeClickListener(this));
        // 用户协议
        view.findViewById(R.id.user_agreement_info).setOnClickListener(new TermsOfServiceClickListener(this));
        // 隐私协议
        view.findViewById(R.id.privacy_info).setOnClickListener(new RegisterAgreementClickListener(this));

        /* 登陆Button登陆*/
        view.findViewById(R.id.btn_register).setOnClickListener(new RegisterSubmitClickListener(this));
    }
}
