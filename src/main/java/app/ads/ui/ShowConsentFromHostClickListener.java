package app.ads.ui;

import android.view.View;

import smart.kit.app.lib.base.PrivacyPageNavigator;

    /**
     * Settings-screen counterpart of ShowConsentClickListener. It opens the same consent page
     * using the settings fragment's activity.
     */
    public final class ShowConsentFromHostClickListener implements View.OnClickListener {
        public final SettingsFragment.SettingsContentFragment host;

        public ShowConsentFromHostClickListener(SettingsFragment.SettingsContentFragment settingsContentFragment) {
            this.host = settingsContentFragment;
        }

        @Override
        public final void onClick(View view) {
            PrivacyPageNavigator.showConsent(this.host.requireActivity());
        }
    }
