/*
 * Click handler that opens the reset-password screen from the login screen, carrying the phone
 * number already entered.
 */
package app.user.center.listeners;

import androidx.navigation.Navigation;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.ui.UserCenterLoginFragment;

public final class LoginToResetPasswordListener implements View.OnClickListener {
    public final UserCenterLoginFragment fragment;

    public LoginToResetPasswordListener(UserCenterLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // Uses the same "phone_number" key that PreCheckResultListener puts into the login
        // screen's arguments.
        args.putString("phone_number", fragment.phoneNumber);
        NavController nav = Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment);
        // The action id ties this to the login destination; NavController.navigate throws if the
        // current destination has no such action.
        nav.navigate(R.id.action_userCenterLoginFragment_to_userCenterResetPasswordFragment, args);
    }
}
