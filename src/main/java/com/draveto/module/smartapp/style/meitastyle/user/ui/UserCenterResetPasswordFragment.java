/*
 * Password reset form. It shows the phone number from the arguments read-only, and keeps the
 * new-password input, the code input and the get-code button in public fields for its listeners.
 * The get-code button goes to VerifyCodeClickListener and the reset button to
 * ResetPasswordClickListener, both given this fragment. The toolbar uses the shared
 * NavigateUpClickListener instance.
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

import app.user.center.listeners.NavigateUpClickListener;
import app.user.center.listeners.ResetPasswordClickListener;
import app.user.center.listeners.VerifyCodeClickListener;

public class UserCenterResetPasswordFragment extends com.wellevan.shouzhang.base.user.ui.UserCenterResetPasswordFragment {
    public String phoneNumber;
    public EditText passwordInput;
    public EditText smsCodeInput;
    public TextView getSmsButton;

    public UserCenterResetPasswordFragment() {
        super(R.layout.smartapp_meitastyle_fragment_user_center_reset_password);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when no bundle was passed. A missing "phone_number" leaves the
        // field null and the phone box empty.
        this.phoneNumber = requireArguments().getString("phone_number");

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.smartapp_meitastyle_common_back);
        toolbar.setNavigationOnClickListener(NavigateUpClickListener.INSTANCE);

        /* 手机号*/
        EditText phoneNumberInput = view.findViewById(R.id.edit_text_phone);
        phoneNumberInput.setText(phoneNumber);
        // Both focus flags are cleared so the pre-filled number cannot be edited and tapping it
        // does not bring up the keyboard.
        phoneNumberInput.setFocusable(false);
        phoneNumberInput.setFocusableInTouchMode(false);

        /* 验证码相关View*/
        passwordInput = view.findViewById(R.id.edit_text_password);
        smsCodeInput = view.findViewById(R.id.et_sms_code);
        // The button is kept in a field, along with the inputs, so VerifyCodeClickListener can
        // reach it through the fragment.
        getSmsButton = view.findViewById(R.id.btn_get_sms);
        getSmsButton.setOnClickListener(new VerifyCodeClickListener(this));

        /* 重置密码*/
        view.findViewById(R.id.btn_reset_password).setOnClickListener(new ResetPasswordClickListener(this));
    }
}
