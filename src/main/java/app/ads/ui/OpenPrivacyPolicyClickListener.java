/*
 * An About-screen click listener whose whole job is one AppUtil call. The host fragment must still
 * be attached, or requireActivity throws.
 */
package app.ads.ui;

import android.view.View;

import app.support.util.AppUtil;

    /**
     * From the About screen, opens the privacy policy through AppUtil with the
     * host's activity.
     */
    public final class OpenPrivacyPolicyClickListener implements View.OnClickListener {
        public final AboutFragment host;

        public OpenPrivacyPolicyClickListener(AboutFragment aboutFragment) {
            this.host = aboutFragment;
        }

        @Override
        public final void onClick(View view) {
            AppUtil.openPrivacyPolicy(this.host.requireActivity());
        }
    }
