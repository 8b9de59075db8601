package app.ads.ui;

import android.view.View;

import smart.kit.app.lib.base.PrivacyPageNavigator;

    /**
     * From the About screen, opens the ads-consent page through PrivacyPageNavigator with the
     * host's activity.
     */
    public final class ShowAdsConsentClickListener implements View.OnClickListener {
        public final AboutFragment host;

        public ShowAdsConsentClickListener(AboutFragment aboutFragment) {
            this.host = aboutFragment;
        }

        @Override
        public final void onClick(View view) {
            PrivacyPageNavigator.showAdsConsent(this.host.requireActivity());
        }
    }
