/*
 * Phone login form. It reads the phone number and mode from the arguments, shows the number
 * read-only and toggles the code or password views for that mode. It stores the views in public
 * fields so the listeners, which are constructed with this fragment, can read the inputs. The
 * buttons send a code, submit the login or go to password reset. The toolbar uses the shared
 * LoginNavigateUpListener instance.
 */
package com.draveto.module.smartapp.style.meitastyle.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.wellevan.shouzhang.R;

import app.user.center.listeners.LoginToResetPasswordListener;
import app.user.center.listeners.LoginSubmitListener;
import app.user.center.listeners.LoginSendCodeListener;
import app.user.center.listeners.LoginNavigateUpListener;

/**
 * 手机号登陆界面
 *
 * Phone login page. The "is_check_pass" argument picks password mode (true) or SMS code mode
 * (false).
 */
public class UserCenterLoginFragment extends com.wellevan.shouzhang.base.user.ui.UserCenterLoginFragment {
    /**
     * These fields are set in onViewCreated and are null before it runs. They are public so the
     * listener classes holding this fragment can read the entered values and update the SMS
     * button.
     */
    public String phoneNumber;
    public boolean isCheckPass;
    public View verifyCodeView;
    public EditText smsCodeInput;

    public TextView getSmsButton;
    public EditText passwordInput;
    public TextView passwordLabel;
    public View verifyCodeLine;
    public View passwordLine;

    public UserCenterLoginFragment() {
        super(R.layout.smartapp_meitastyle_fragment_user_center_login);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if no bundle was passed. A missing key defaults to false, giving
        // code mode. A missing phone number leaves phoneNumber null.
        isCheckPass = requireArguments().getBoolean("is_check_pass", false);
        phoneNumber = requireArguments().getString("phone_number");

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.smartapp_meitastyle_common_back);
        toolbar.setNavigationOnClickListener(LoginNavigateUpListener.INSTANCE);

        /* 验证码登陆的View*/
        verifyCodeView = view.findViewById(R.id.verify_code);
        // Password mode hides the code row and its line and shows the password input, line and
        // label. Code mode does the reverse, so each pair of views uses opposite ternaries.
        verifyCodeView.setVisibility(isCheckPass ? View.GONE : View.VISIBLE);
        verifyCodeLine = view.findViewById(R.id.verify_code_line);
        verifyCodeLine.setVisibility(isCheckPass ? View.GONE : View.VISIBLE);

        /* 手机号*/
        EditText phoneNumberInput = view.findViewById(R.id.edit_text_phone);
        phoneNumberInput.setText(phoneNumber);
        // Clearing both focus flags keeps the pre-filled number from being edited or bringing up
        // the keyboard.
        phoneNumberInput.setFocusable(false);
        phoneNumberInput.setFocusableInTouchMode(false);

        /* 密码登陆的View*/
        passwordInput = view.findViewById(R.id.edit_text_password);
        passwordInput.setVisibility(isCheckPass ? View.VISIBLE : View.GONE);
        // In code mode the password input is GONE, and a GONE view cannot take focus, so this
        // request has effect only in password mode.
        passwordInput.requestFocus();

        passwordLine = view.findViewById(R.id.edit_text_password_line);
        passwordLine.setVisibility(isCheckPass ? View.VISIBLE : View.GONE);

        passwordLabel = view.findViewById(R.id.edit_text_password_label);
        passwordLabel.setVisibility(isCheckPass ? View.VISIBLE : View.GONE);

        /* 验证码相关View*/
        smsCodeInput = view.findViewById(R.id.et_sms_code);

        getSmsButton = view.findViewById(R.id.btn_get_sms);
        getSmsButton.setOnClickListener(new LoginSendCodeListener(this));

        /* 登陆Button登陆*/
        view.findViewById(R.id.btn_login).setOnClickListener(new LoginSubmitListener(this));

        /* 忘记密码*/
        view.findViewById(R.id.forget_pwd).setOnClickListener(new LoginToResetPasswordListener(this));
    }
}
