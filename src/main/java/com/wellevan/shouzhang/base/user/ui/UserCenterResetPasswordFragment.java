/*
 * Presents a password reset for a phone number passed in as the phone_number argument. The number
 * is shown read-only, and the user enters a new password and an SMS code. The send-code and reset
 * listeners are each built with this fragment and reach the inputs through its public fields.
 */
package com.wellevan.shouzhang.base.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellevan.shouzhang.R;

import app.user.center.listeners.NavigateUpClickListener;
import app.user.center.listeners.ResetPasswordClickListener;
import app.user.center.listeners.VerifyCodeClickListener;
import app.base.BaseFragment;

public class UserCenterResetPasswordFragment extends BaseFragment {
    public UserCenterResetPasswordFragment(){
        super(R.layout.base_fragment_user_center_reset_password);
    }

    // The meitastyle twin extends this screen with its own layout.
    public UserCenterResetPasswordFragment(int layoutId) {
        super(layoutId);
    }

    public String phoneNumber;
    public EditText passwordInput;
    public EditText smsCodeInput;
    public TextView getSmsButton;

    //忘记密码页面
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws IllegalStateException when no arguments were given; a missing
        // key yields null and an empty phone field.
        phoneNumber = requireArguments().getString("phone_number");  //手机号

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.base_common_back); //顶部返回按钮
        // Back uses one shared listener instance rather than one built with this fragment.
        toolbar.setNavigationOnClickListener(NavigateUpClickListener.INSTANCE);

        EditText phone = view.findViewById(R.id.edit_text_phone);  //手机号
        phone.setText(phoneNumber);
        // Both focus flags are cleared so neither touch nor key navigation can put the cursor in
        // the number.
        phone.setFocusable(false);
        phone.setFocusableInTouchMode(false);

        passwordInput = view.findViewById(R.id.edit_text_password); //密码

        smsCodeInput = view.findViewById(R.id.et_sms_code); //验证码

        getSmsButton = view.findViewById(R.id.btn_get_sms); //发送验证码
        getSmsButton.setOnClickListener(new VerifyCodeClickListener(this));

        view.findViewById(R.id.btn_reset_password).setOnClickListener(new ResetPasswordClickListener(this)); //重置密码按钮
    }

}
