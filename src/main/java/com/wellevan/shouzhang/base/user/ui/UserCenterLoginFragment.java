/*
 * Shows the sign-in form for a phone number chosen on an earlier screen, in one of two modes taken
 * from the fragment arguments: password entry when is_check_pass is true, SMS code entry when it
 * is false. The views and both argument values are kept in public fields. Each click listener is
 * built with this fragment, so the send-code, submit and reset-password listeners can reach the
 * inputs through it.
 */
package com.wellevan.shouzhang.base.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellevan.shouzhang.R;

import app.user.center.listeners.LoginNavigateUpListener;
import app.user.center.listeners.LoginSendCodeListener;
import app.user.center.listeners.LoginSubmitListener;
import app.user.center.listeners.LoginToResetPasswordListener;
import app.base.BaseFragment;

public class UserCenterLoginFragment extends BaseFragment {
    public UserCenterLoginFragment() {
        super(R.layout.base_fragment_user_center_login);
    }

    // The meitastyle twin extends this screen with its own layout.
    public UserCenterLoginFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Mode flag: true shows the password row and hides the code row, false does the reverse.
     */
    public boolean checkPass;
    public String phoneNumber;
    public EditText passwordInput;
    public EditText smsCodeInput;
    public TextView getSmsButton;

    public TextView passwordLabel;
    public View passwordLine;
    public View verifyCode;
    public View verifyCodeLine;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws IllegalStateException when the fragment was opened without
        // arguments; a missing is_check_pass key falls back to false, so the code mode is the
        // default.
        Bundle params = requireArguments();
        //是否校验过密码
        checkPass = params.getBoolean("is_check_pass", false);
        //手机号
        phoneNumber = requireArguments().getString("phone_number");


        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.base_common_back);
        toolbar.setNavigationOnClickListener(LoginNavigateUpListener.INSTANCE);//顶部返回图标


        verifyCode = view.findViewById(R.id.verify_code); //验证码
        // Example: with checkPass false, the code row and its line are VISIBLE while the password
        // input, line and label below are GONE.
        verifyCode.setVisibility(checkPass ? View.GONE : View.VISIBLE);
        verifyCodeLine = view.findViewById(R.id.verify_code_line);
        verifyCodeLine.setVisibility(checkPass ? View.GONE : View.VISIBLE);

        // The number is shown read-only because it was fixed before this screen; a missing
        // phone_number key leaves it null and the field empty.
        EditText phone = view.findViewById(R.id.edit_text_phone); //手机号
        phone.setText(phoneNumber);
        phone.setFocusable(false);
        phone.setFocusableInTouchMode(false);

        passwordInput = view.findViewById(R.id.edit_text_password);
        passwordInput.setVisibility(!checkPass ? View.GONE : View.VISIBLE);
        passwordInput.requestFocus(); //获焦
        passwordLine = view.findViewById(R.id.edit_text_password_line); //下划线
        passwordLine.setVisibility(!checkPass ? View.GONE : View.VISIBLE);
        passwordLabel = view.findViewById(R.id.edit_text_password_label);
        passwordLabel.setVisibility(!checkPass ? View.GONE : View.VISIBLE);

        smsCodeInput = view.findViewById(R.id.et_sms_code);  //验证码输入
        getSmsButton = view.findViewById(R.id.btn_get_sms); //发送验证码按钮
        getSmsButton.setOnClickListener(new LoginSendCodeListener(this));

        view.findViewById(R.id.btn_login).setOnClickListener(new LoginSubmitListener(this));//登录按钮
        view.findViewById(R.id.forget_pwd).setOnClickListener(new LoginToResetPasswordListener(this));//忘记密码按钮

    }

}
