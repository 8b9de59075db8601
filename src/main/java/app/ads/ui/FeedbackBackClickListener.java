/*
 * The feedback screen's back control. requireActivity throws if the fragment has been detached
 * when the click arrives.
 */
package app.ads.ui;

import android.view.View;

public final class FeedbackBackClickListener implements View.OnClickListener {
    public final FeedbackFragment fragment;
    public FeedbackBackClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // Uses the activity's back handling rather than popping the fragment here.
        fragment.requireActivity().onBackPressed();
    }
}
