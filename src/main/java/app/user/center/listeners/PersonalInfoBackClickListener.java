/*
 * Back button on the personal info screen. The click calls the activity's onBackPressed, so it
 * acts like the system back key.
 */
package app.user.center.listeners;

import android.view.View;

import com.wellevan.shouzhang.base.user.ui.UserCenterPersonalInfoFragment;

public final class PersonalInfoBackClickListener implements View.OnClickListener {
    public final UserCenterPersonalInfoFragment fragment;

    public PersonalInfoBackClickListener(UserCenterPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.requireActivity().onBackPressed();
    }
}
