/*
 * Handles the outcome of a login request from the login screen. It dismisses the loading dialog
 * first, before checking anything. On success it leaves the screen in the way chosen by the
 * launching intent's mode. On a failure that needs a verification code, it writes the fragment's
 * fields to swap the password row for the code row.
 */
package app.user.center.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ui.about.DefaultLoadingDialog;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.LoginResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterLoginFragment;

public final class LoginResultListener implements UserHelper.LoginListener {
    public final UserCenterLoginFragment fragment;
    public final DefaultLoadingDialog loadingDialog;

    public LoginResultListener(UserCenterLoginFragment fragment, DefaultLoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onTaskDone(boolean taskDone, LoginResult loginResult) {
        // Dismissed before any branch so the spinner is closed even when the task did not complete
        // and nothing else happens.
        loadingDialog.dismiss();
        if (taskDone) {
            if (loginResult.isSuccessful()) {
                // The mode defaults to 1 when the extra is missing; 1, like any value other than 2
                // or 3, navigates to the personal info screen instead of finishing.
                int mode = fragment.requireActivity().getIntent().getExtras().getInt("extra_mode", 1);
                switch (mode) {
                    // Mode 2 reports the login to the caller with RESULT_OK and extra_is_login,
                    // then falls through into case 3 so the activity finishes.
                    case 2:
                        Intent data = new Intent();
                        data.putExtra("extra_is_login", true);
                        fragment.requireActivity().setResult(Activity.RESULT_OK, data);
                    case 3:
                        break;
                    default:
                        androidx.navigation.Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.action_userCenterLoginFragment_to_userCenterPersonalInfoFragment, null);
                        // Returning skips the finish below, so the activity stays open to host the
                        // navigated screen.
                        return;
                }
                fragment.requireActivity().finish();
            } else {
                //如果需要验证码
                if (loginResult.needVerifyCode()) {
                    //进入验证码模式
                    fragment.checkPass = false;
                    //显示验证码一行
                    fragment.verifyCode.setVisibility(View.VISIBLE);
                    fragment.verifyCodeLine.setVisibility(View.VISIBLE);
                    //隐藏密码一行
                    fragment.passwordInput.setVisibility(View.GONE);
                    // The password label is hidden too, so no empty password row is left on
                    // screen.
                    fragment.passwordLine.setVisibility(View.GONE);
                    fragment.passwordLabel.setVisibility(View.GONE);
                }
            }
        }
    }

}
