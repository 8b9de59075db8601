/*
 * Toolbar back arrow on the about screen. It delegates to the host activity's back handling, so it
 * behaves like the system back key.
 */
package app.ui.about;

import android.view.View;

/**
 * Fragment: AboutFragment
 * View: navigation icon of R.id.toolbar
 */
public final class BackClickListener implements android.view.View.OnClickListener {
    public final AboutFragment fragment;

    public BackClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.requireActivity().onBackPressed();
    }
}
