/*
 * Handles the outcome of the login call made when the registration form is submitted. After
 * closing the loading dialog, a successful result records the first registration once, sending an
 * analytics event that measures the time since first open. It then exits according to the intent's
 * mode, just as the login screen does. A failure that needs a verification code shows the code
 * row.
 */
package app.user.center.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ui.about.DefaultLoadingDialog;
import app.pay.api.UserPrefs;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.LoginResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterRegisterFragment;

import java.util.HashMap;
import java.util.Map;

public final class RegisterLoginListener implements UserHelper.LoginListener {
    public final UserCenterRegisterFragment fragment;
    public final DefaultLoadingDialog loadingDialog;

    public RegisterLoginListener(UserCenterRegisterFragment fragment, DefaultLoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onTaskDone(boolean taskDone, LoginResult loginResult) {
        loadingDialog.dismiss();
        if (taskDone) {
            if (loginResult.isSuccessful()) {
                //统计首次注册环节
                if (!UserPrefs.hasKey(fragment.requireContext(), "first_register_timestamp")) {
                    UserPrefs.putLong(fragment.requireContext(), "first_register_timestamp", System.currentTimeMillis());
                    Map<String, Object> map = new HashMap<>();
                    long delay = System.currentTimeMillis() - UserPrefs.getLong(fragment.requireContext(), "first_open_timestamp", 0L);
                    // Converts milliseconds to whole minutes, e.g. 150 minutes 30 seconds becomes
                    // 150.
                    delay /= 60000;
                    map.put("minute_since_first_open", delay);
                    // Under an hour reports minutes, otherwise whole hours: 45 gives 45_minutes,
                    // 150 gives 2_hours because 150 / 60 truncates to 2.
                    if (delay < 60) {
                        map.put("time_since_first_open", String.format("%d_minutes", delay));
                    } else {
                        map.put("time_since_first_open", String.format("%d_hours", delay / 60));
                    }
                    // Records where registration was entered from, defaulting to settings when the
                    // launcher gave no position.
                    map.put("from_position", fragment.requireActivity().getIntent().getExtras().getString("extra_position", "settings"));
                    fragment.analytics.onEvent("event_user_center_first_registered", map);
                }
                // Same mode handling as login: 2 sets RESULT_OK and falls through to finish, 3
                // only finishes, and anything else, including the default 1, navigates to personal
                // info and keeps the activity open.
                int mode = fragment.requireActivity().getIntent().getExtras().getInt("extra_mode", 1);
                switch (mode) {
                    case 2:
                        Intent data = new Intent();
                        data.putExtra("extra_is_login", true);
                        fragment.requireActivity().setResult(Activity.RESULT_OK, data);
                    case 3:
                        break;
                    default:
                        androidx.navigation.Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.action_userCenterRegisterFragment_to_userCenterPersonalInfoFragment, null);
                        return;
                }
                fragment.requireActivity().finish();
            } else {
                // Unlike the login screen, the password row stays visible; only the code row
                // appears, and clearing checkPass makes the next submit demand a code.
                if (loginResult.needVerifyCode()) {
                    fragment.checkPass = false;
                    fragment.verifyCode.setVisibility(View.VISIBLE);
                    fragment.verifyCodeLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
