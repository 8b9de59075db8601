/*
 * Completes a WeChat login. After the dialog is dismissed, a successful login records the
 * authorization code and then returns a result, finishes, or navigates on, according to the
 * activity's extra_mode value.
 */
package app.user.center.listeners;

import androidx.navigation.Navigation;
import android.app.Activity;
import android.content.Intent;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.api.WechatLoginResult;
import com.wellevan.shouzhang.base.user.ui.UserCenterWeChatLoginFragment;

import app.ui.about.DefaultLoadingDialog;

import java.util.Objects;

public final class WechatLoginCallback implements UserHelper.WechatLoginListener {
    public final UserCenterWeChatLoginFragment fragment;
    public final DefaultLoadingDialog dialog;
    /**
     * The authorization code this login used. It is added to the fragment's static handledCodes
     * only on success.
     */
    public final String code;

    public WechatLoginCallback(UserCenterWeChatLoginFragment fragment, DefaultLoadingDialog dialog, String code) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public final void onTaskDone(boolean success, WechatLoginResult result) {
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        if (success) {
            UserCenterWeChatLoginFragment.handledCodes.add(code);
            // A missing extra_mode counts as 1. Mode 2 sets RESULT_OK with extra_is_login true and
            // then finishes. Mode 3 finishes without a result. Any other mode, such as 1,
            // navigates to personal info and leaves the activity open.
            int mode = fragment.requireActivity().getIntent().getExtras().getInt("extra_mode", 1);
            if (mode == 2) {
                fragment.requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("extra_is_login", true));
            } else if (mode != 3) {
                Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment)
                        .navigate(R.id.action_userCenterWeChatLoginFragment_to_userCenterPersonalInfoFragment, null);
                return;
            }
            fragment.requireActivity().finish();
        }
    }
}
