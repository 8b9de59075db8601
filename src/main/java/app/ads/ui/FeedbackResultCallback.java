/*
 * Shows an alert once a feedback send reports its outcome. Success gives the send-complete message
 * with an OK button handled by FinishActivityClickListener; failure gives the send-failed message
 * with DismissNoOpListener on OK.
 */
package app.ads.ui;

import androidx.appcompat.app.AlertDialog;

import com.wellevan.shouzhang.R;

import app.base.WebPageOpener;

public final class FeedbackResultCallback implements WebPageOpener.ResultCallback {
    public final FeedbackFragment feedbackFragment;

    public FeedbackResultCallback(FeedbackFragment fragment) {
        this.feedbackFragment = fragment;
    }

    public final void onFeedbackResult(boolean success) {
        AlertDialog alertDialog;
        FeedbackFragment fragment = this.feedbackFragment;
        // Only the message and the OK handler differ between the branches; both dialogs are built
        // from the fragment's activity and shown at the end.
        if (success) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the result arrives.
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
            builder.setMessage(fragment.getString(R.string.smartapp_wellevan_style_feedback_toast_send_complete));
            builder.setPositiveButton(android.R.string.ok, new FinishActivityClickListener(fragment));
            alertDialog = builder.create();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
            builder.setMessage(fragment.getString(R.string.smartapp_wellevan_style_feedback_toast_send_failed));
            builder.setPositiveButton(android.R.string.ok, DismissNoOpListener.INSTANCE);
            alertDialog = builder.create();
        }
        alertDialog.show();
    }
}
