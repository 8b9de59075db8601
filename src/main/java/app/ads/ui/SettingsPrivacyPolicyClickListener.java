/*
 * The settings-screen counterpart of OpenPrivacyPolicyClickListener. It makes the same AppUtil
 * call, but reaches it through the settings content fragment's activity.
 */
package app.ads.ui;

import android.view.View;

import app.support.util.AppUtil;

/**
 * Opens the privacy page through AppUtil. requireActivity throws if the fragment is
 * detached.
 */
public final class SettingsPrivacyPolicyClickListener implements View.OnClickListener {
    public final SettingsFragment.SettingsContentFragment fragment;
    public SettingsPrivacyPolicyClickListener(SettingsFragment.SettingsContentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        AppUtil.openPrivacyPolicy(fragment.requireActivity());
    }
}
