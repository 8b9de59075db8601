package app.ads.ui;

import android.view.View;

import app.base.PrivacyPageNavigator;

/**
 * Opens the privacy page through PrivacyPageNavigator. requireActivity throws if the fragment is
 * detached.
 */
public final class ShowActivityClickListener implements View.OnClickListener {
    public final SettingsFragment.SettingsContentFragment fragment;
    public ShowActivityClickListener(SettingsFragment.SettingsContentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        PrivacyPageNavigator.show(fragment.requireActivity());
    }
}
