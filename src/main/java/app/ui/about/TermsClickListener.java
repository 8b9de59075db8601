/*
 * Terms of service row on the about screen. It passes the host activity to
 * AppUtil.openTermsOfService; requireActivity throws if the fragment is no longer attached.
 */
package app.ui.about;

import android.view.View;

import app.support.util.AppUtil;

/**
 * Fragment: AboutFragment
 * View: R.id.terms_service
 */
public final class TermsClickListener implements android.view.View.OnClickListener {
    public final AboutFragment fragment;

    public TermsClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtil.openTermsOfService(fragment.requireActivity());
    }
}
