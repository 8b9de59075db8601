/*
 * Shows the signed-in account. onViewCreated fills the screen from locally stored UserInfo values.
 * onStart, which the fragment lifecycle runs after it, then asks UserHelper for fresh user info
 * through a single shared listener instance. The logout, account-deletion and back listeners are
 * each built with this fragment.
 */
package com.wellevan.shouzhang.base.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.data.UserInfo;

import app.user.center.listeners.DeleteUserClickListener;
import app.user.center.listeners.LogoutClickListener;
import app.user.center.listeners.PersonalInfoBackClickListener;
import app.user.center.listeners.PersonalInfoQueryListener;
import app.base.BaseFragment;

public class UserCenterPersonalInfoFragment extends BaseFragment {
    public UserCenterPersonalInfoFragment(){
        super(R.layout.base_fragment_user_center_personal_info);
    }

    // The meitastyle twin extends this screen with its own layout.
    public UserCenterPersonalInfoFragment(int layoutId) {
        super(layoutId);
    }

    //个人信息页面
    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, including each return from another screen, so the query repeats
        // each time the screen becomes visible again.
        UserHelper.queryUserInfo(requireActivity(), PersonalInfoQueryListener.INSTANCE);  //请求用户信息
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.base_common_back); //顶部返回按钮
        toolbar.setNavigationOnClickListener(new PersonalInfoBackClickListener(this));

        // Only the container matching the stored login type is made visible; any other value
        // touches neither, so the screen shows neither a phone number nor a nickname.
        switch (UserInfo.getLoginType(requireContext())) { //登陆类型：：0 手机号，1 微信
            case UserInfo.LOGIN_TYPE_PHONE:
                view.findViewById(R.id.phone_number_container).setVisibility(View.VISIBLE);
                TextView textView = view.findViewById(R.id.phone_number);
                textView.setText(UserInfo.getPhoneNumber(requireContext()));
                break;
            case UserInfo.LOGIN_TYPE_WECHAT:
                view.findViewById(R.id.wechat_nickname_container).setVisibility(View.VISIBLE);
                TextView wechatNickname = view.findViewById(R.id.wechat_nickname);
                wechatNickname.setText(UserInfo.getWechatNickname(requireContext()));
                break;
        }

        view.findViewById(R.id.btn_logout).setOnClickListener(new LogoutClickListener(this)); //登出按钮
        // The whole row is clickable, not only a button inside it.
        view.findViewById(R.id.delete_user_container).setOnClickListener(new DeleteUserClickListener(this)); //注销用户按钮
    }

}
