/*
 * Account page. It shows either the phone number or the WeChat nickname, chosen by the stored
 * login type. It wires logout and delete-account actions to listeners that receive this fragment.
 * On every start it asks UserHelper to query the user info, with the shared
 * PersonalInfoQueryListener instance receiving the result.
 */
package com.draveto.module.smartapp.style.meitastyle.user.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.wellevan.shouzhang.R;

import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.data.UserInfo;

import app.user.center.listeners.DeleteUserClickListener;
import app.user.center.listeners.LogoutClickListener;
import app.user.center.listeners.PersonalInfoBackClickListener;
import app.user.center.listeners.PersonalInfoQueryListener;

public class UserCenterPersonalInfoFragment extends com.wellevan.shouzhang.base.user.ui.UserCenterPersonalInfoFragment {

    public UserCenterPersonalInfoFragment() {
        super(R.layout.smartapp_meitastyle_fragment_user_center_personal_info);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.smartapp_meitastyle_common_back);
        toolbar.setNavigationOnClickListener(new PersonalInfoBackClickListener(this));

        // A missing "key_login_type" defaults to 0, so users with no stored type see the phone
        // row.
        SharedPreferences sp = requireContext().getApplicationContext().getSharedPreferences("user_info_pref", Context.MODE_PRIVATE);
        int loginType = sp.getInt("key_login_type", 0);
        // Only VISIBLE is ever set. For a type other than 0 or 1, both containers keep the
        // visibility the layout gives them.
        if (loginType == 0) {
            // 手机号登录
            view.findViewById(R.id.phone_number_container).setVisibility(View.VISIBLE);
            TextView phoneView = view.findViewById(R.id.phone_number);
            phoneView.setText(UserInfo.getPhoneNumber(requireContext()));

        } else if (loginType == 1) {
            // 微信登录
            view.findViewById(R.id.wechat_nickname_container).setVisibility(View.VISIBLE);
            TextView wechatView = view.findViewById(R.id.wechat_nickname);
            wechatView.setText(UserInfo.getWechatNickname(requireContext()));
        }

        // 退出登录
        view.findViewById(R.id.btn_logout).setOnClickListener(new LogoutClickListener(this));

        // 注销用户
        view.findViewById(R.id.delete_user_container).setOnClickListener(new DeleteUserClickListener(this));

    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the fragment becomes visible, so the user info query repeats on
        // every return to this page.
        UserHelper.queryUserInfo(
                requireActivity(),
                PersonalInfoQueryListener.INSTANCE);
    }
}
