package app.ads.ui;

import android.view.View;

public final class BackPressClickListener2 implements View.OnClickListener {
    public final FeedbackFragment fragment;
    public BackPressClickListener2(FeedbackFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // Uses the activity's back handling rather than popping the fragment here.
        fragment.requireActivity().onBackPressed();
    }
}
