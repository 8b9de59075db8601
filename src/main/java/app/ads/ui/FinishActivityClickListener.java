/*
 * Dialog button listener that finishes the activity hosting the feedback fragment; requireActivity
 * throws if the fragment is no longer attached when pressed.
 */
package app.ads.ui;

import android.content.DialogInterface;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final FeedbackFragment fragment;

    public FinishActivityClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.requireActivity().finish();
    }
}
