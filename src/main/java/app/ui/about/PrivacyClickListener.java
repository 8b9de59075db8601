/*
 * Privacy policy row on the about screen. It hands the host activity to AppUtil.openPrivacyPolicy;
 * requireActivity throws if the fragment is detached.
 */
package app.ui.about;

import android.view.View;

import app.support.util.AppUtil;

/**
 * Fragment: AboutFragment
 * View: R.id.privacy_policy
 */
public final class PrivacyClickListener implements android.view.View.OnClickListener {
    public final AboutFragment fragment;

    public PrivacyClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtil.openPrivacyPolicy(fragment.requireActivity());
    }
}
