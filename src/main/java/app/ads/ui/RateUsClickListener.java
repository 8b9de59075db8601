/*
 * Settings rate-us row that opens the store page via PrivacyPageNavigator; unlike the dialog's
 * rate button, it neither marks rating as done nor logs an event.
 */
package app.ads.ui;

import android.view.View;

import app.base.PrivacyPageNavigator;

public final class RateUsClickListener implements View.OnClickListener {
    public final SettingsFragment.SettingsContentFragment fragment;

    public RateUsClickListener(SettingsFragment.SettingsContentFragment settingsContentFragment) {
        this.fragment = settingsContentFragment;
    }

    @Override
    public final void onClick(View view) {
        PrivacyPageNavigator.openStore(this.fragment.requireActivity());
    }
}
