/*
 * Click listener bound to one register fragment; it stores no activity, so each click reads the
 * fragment's current host.
 */
package app.user.center.listeners;

import android.view.View;

import app.support.util.AppUtil;

import com.wellevan.shouzhang.base.user.ui.UserCenterRegisterFragment;

/**
 * Opens the terms of service from the register fragment's host activity.
 */
public final class TermsOfServiceClickListener implements View.OnClickListener {
    /**
     * Held strongly for as long as the view keeps this listener.
     */
    public final UserCenterRegisterFragment fragment;

    public TermsOfServiceClickListener(UserCenterRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws if the fragment is detached.
        AppUtil.openTermsOfService(fragment.requireActivity());
    }
}
