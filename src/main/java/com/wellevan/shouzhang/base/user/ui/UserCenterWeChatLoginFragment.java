/*
 * Drives WeChat sign-in. A local broadcast receiver is registered when the view is created and
 * unregistered when it is destroyed. It waits for a login code and filters it, then shows a
 * loading dialog and passes the code to UserHelper.wechatLogin with a callback that holds this
 * fragment, the dialog and the code. Toolbar back, a switch to phone login and the WeChat button
 * get listeners built with this fragment.
 */
package com.wellevan.shouzhang.base.user.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.UserHelper;

import app.ui.about.DefaultLoadingDialog;
import app.user.center.listeners.WechatLoginBackClickListener;
import app.user.center.listeners.WechatLoginCallback;
import app.user.center.listeners.WechatLoginClickListener;
import app.user.center.listeners.WechatToLoginClickListener;
import app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class UserCenterWeChatLoginFragment extends BaseFragment {
    public BroadcastReceiver statusReceiver;

    public UserCenterWeChatLoginFragment(){
        super(R.layout.base_fragment_user_center_wechat_login);
    }

    /**
     * Static, so it is shared by every instance and outlives any single view; a code listed here
     * is ignored by the receiver.
     */
    public final static List<String> handledCodes = new ArrayList<>();

    //微信登录
    @Override
    public void onDestroyView() {
        // statusReceiver is null when onViewCreated never ran; pairing unregister with register
        // for each view keeps a recreated view from stacking receivers.
        if (null != statusReceiver) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(statusReceiver);
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String code = intent.getStringExtra("extra_wechat_login_code");
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                if (handledCodes.contains(code)) {
                    return;
                }
                final Activity activity = getActivity();
                // getActivity is used instead of requireActivity because the broadcast can arrive
                // while the fragment is detached, and requireActivity would throw then.
                if (null == activity || activity.isFinishing()) {
                    return;
                }

                DefaultLoadingDialog dialog = new DefaultLoadingDialog();
                // The child fragment manager ties the dialog to this fragment; the callback
                // receives the same dialog.
                dialog.show(getChildFragmentManager(), "DefaultStyleLoadingDialog");

                UserHelper.wechatLogin(requireActivity(), code, new WechatLoginCallback(UserCenterWeChatLoginFragment.this, dialog, code));
            }
        };
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(statusReceiver, new IntentFilter("com.draveto.module.smartapp.ACTION_WECHAT_LOGIN_STATUS_CHANGED"));

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.base_common_back);  //顶部返回键
        toolbar.setNavigationOnClickListener(new WechatLoginBackClickListener(this));

        view.findViewById(R.id.phone_login).setOnClickListener(new WechatToLoginClickListener(this)); //手机号登录
        view.findViewById(R.id.btn_wechat_login).setOnClickListener(new WechatLoginClickListener(this)); //微信登录按钮
    }

}
