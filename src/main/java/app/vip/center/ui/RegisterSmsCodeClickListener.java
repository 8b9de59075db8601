/*
 * Click listener for the register screen's code request, bound to one fragment; it keeps no state
 * between clicks.
 */
package app.vip.center.ui;

import android.view.View;

import com.draveto.module.smartapp.style.meitastyle.user.ui.UserCenterRegisterFragment;

import com.wellevan.shouzhang.base.user.api.UserHelper;

import app.ui.about.DefaultLoadingDialog;
import app.user.center.listeners.RegisterVerifyCodeListener;

/**
 * Submits the fragment's phone number as it stands at click time. The loading dialog is shown
 * first and handed to RegisterVerifyCodeListener together with the fragment.
 */
public final class RegisterSmsCodeClickListener implements View.OnClickListener {

    public final UserCenterRegisterFragment fragment;

    public RegisterSmsCodeClickListener(UserCenterRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DefaultLoadingDialog loadingDialog = new DefaultLoadingDialog();
        // Added through the child fragment manager, so the spinner belongs to this fragment; the
        // tag is fixed.
        loadingDialog.show(fragment.getChildFragmentManager(),
                "DefaultStyleLoadingDialog");
        // Each click makes a new spinner and listener and sends a new request, so two quick taps
        // send two requests.
        UserHelper.getVerifyCode(fragment.requireActivity(),
                fragment.phoneNumber,
                new RegisterVerifyCodeListener(fragment, loadingDialog));
    }
}
