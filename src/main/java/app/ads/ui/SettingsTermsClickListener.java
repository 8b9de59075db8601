/*
 * Holds the settings content fragment only to resolve its activity on each click, so the page
 * opens from whichever activity hosts that fragment at the time.
 */
package app.ads.ui;

import android.view.View;

import app.support.util.AppUtil;

    /**
     * Settings-screen counterpart of OpenTermsClickListener. It opens the same terms page
     * using the settings fragment's activity.
     */
    public final class SettingsTermsClickListener implements View.OnClickListener {
        public final SettingsFragment.SettingsContentFragment host;

        public SettingsTermsClickListener(SettingsFragment.SettingsContentFragment settingsContentFragment) {
            this.host = settingsContentFragment;
        }

        @Override
        public final void onClick(View view) {
            AppUtil.openTermsOfService(this.host.requireActivity());
        }
    }
