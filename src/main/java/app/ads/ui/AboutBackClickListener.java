/*
 * The About screen's back control. A click defers to the hosting activity's back handling, and
 * requireActivity throws if the fragment is detached.
 */
package app.ads.ui;

import android.view.View;

/**
 * Hands the click to the activity's back handling, the same as a system back press.
 */
public final class AboutBackClickListener implements View.OnClickListener {
    public final AboutFragment host;

    public AboutBackClickListener(AboutFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        host.requireActivity().onBackPressed();
    }
}
