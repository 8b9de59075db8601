/*
 * Back button on the login and register screen. The click calls the activity's onBackPressed, so
 * it acts like the system back key.
 */
package app.user.center.listeners;

import android.view.View;

import com.wellevan.shouzhang.base.user.ui.UserCenterLoginRegisterFragment;

public final class LoginBackClickListener implements View.OnClickListener {
    public final UserCenterLoginRegisterFragment fragment;

    public LoginBackClickListener(UserCenterLoginRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.requireActivity().onBackPressed();
    }
}
