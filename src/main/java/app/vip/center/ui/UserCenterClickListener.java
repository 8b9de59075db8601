package app.vip.center.ui;

import android.view.View;

import com.draveto.module.smartapp.style.meitastyle.user.ui.UserCenterRegisterFragment;

import com.wellevan.shouzhang.base.user.api.UserHelper;

import app.ui.about.DefaultLoadingDialog;
import app.user.center.listeners.RegisterVerifyCodeListener;

/**
 * Submits the fragment's phone number as it stands at click time. The loading dialog is shown
 * first and handed to PhoneSubmitCallback together with the fragment.
 */
public final class UserCenterClickListener implements View.OnClickListener {

    public final UserCenterRegisterFragment fragment;

    public UserCenterClickListener(UserCenterRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UserCenterRegisterFragment userCenterRegisterFragment = fragment;

        DefaultLoadingDialog loadingDialogFragment = new DefaultLoadingDialog();
        loadingDialogFragment.show(userCenterRegisterFragment.getChildFragmentManager(),
                "DefaultStyleLoadingDialog");
        UserHelper.getVerifyCode(userCenterRegisterFragment.requireActivity(),
                userCenterRegisterFragment.phoneNumber,
                new RegisterVerifyCodeListener(userCenterRegisterFragment, loadingDialogFragment));
    }
}
