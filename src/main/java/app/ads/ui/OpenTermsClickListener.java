/*
 * An About-screen click listener that delegates to a single AppUtil call with the host's activity.
 * A detached host makes requireActivity throw before AppUtil runs.
 */
package app.ads.ui;

import android.view.View;

import app.support.util.AppUtil;

    /**
     * From the About screen, opens the terms of service through AppUtil with the host's
     * activity.
     */
    public final class OpenTermsClickListener implements View.OnClickListener {
        public final AboutFragment host;

        public OpenTermsClickListener(AboutFragment aboutFragment) {
            this.host = aboutFragment;
        }

        @Override
        public final void onClick(View view) {
            AppUtil.openTermsOfService(this.host.requireActivity());
        }
    }
