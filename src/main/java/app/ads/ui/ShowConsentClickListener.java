package app.ads.ui;

import android.view.View;

import smart.kit.app.lib.base.PrivacyPageNavigator;

    /**
     * From the About screen, opens the consent page through PrivacyPageNavigator with the host's
     * activity.
     */
    public final class ShowConsentClickListener implements View.OnClickListener {
        public final AboutFragment host;

        public ShowConsentClickListener(AboutFragment aboutFragment) {
            this.host = aboutFragment;
        }

        @Override
        public final void onClick(View view) {
            PrivacyPageNavigator.showConsent(this.host.requireActivity());
        }
    }
