/*
 * Click handler on the registration screen that opens the privacy policy through AppUtil, using
 * the fragment's host activity.
 */
package app.user.center.listeners;

import app.support.util.AppUtil;
import android.view.View;

import com.wellevan.shouzhang.base.user.ui.UserCenterRegisterFragment;

public final class RegisterAgreementClickListener implements View.OnClickListener {

    public final UserCenterRegisterFragment fragment;

    public RegisterAgreementClickListener(UserCenterRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws if the fragment is detached when the click arrives.
        AppUtil.openPrivacyPolicy(fragment.requireActivity());
    }

}
