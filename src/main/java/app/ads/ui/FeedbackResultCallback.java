package app.ads.ui;

import androidx.appcompat.app.AlertDialog;

import com.wellevan.shouzhang.R;

import app.base.WebPageOpener;

public final class FeedbackResultCallback implements WebPageOpener.ResultCallback {
    public final FeedbackFragment feedbackFragment;

    public FeedbackResultCallback(FeedbackFragment feedbackFragment2) {
        this.feedbackFragment = feedbackFragment2;
    }

    /**
     * Shows a one-button dialog. On success, OK goes to FinishActivityClickListener. On failure,
     * OK only dismisses and the user stays on the form.
     */
    public final void onFeedbackResult(boolean success) {
        AlertDialog alertDialog;
        FeedbackFragment feedbackFragment2 = this.feedbackFragment;
        if (success) {
            // The fragment must still be attached when the result arrives, because requireActivity
            // throws otherwise.
            AlertDialog.Builder builder = new AlertDialog.Builder(feedbackFragment2.requireActivity());
            builder.setMessage(feedbackFragment2.getString(R.string.smartapp_wellevan_style_feedback_toast_send_complete));
            builder.setPositiveButton(android.R.string.ok, new FinishActivityClickListener(feedbackFragment2));
            alertDialog = builder.create();
        } else {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(feedbackFragment2.requireActivity());
            builder2.setMessage(feedbackFragment2.getString(R.string.smartapp_wellevan_style_feedback_toast_send_failed));
            builder2.setPositiveButton(android.R.string.ok, DismissNoOpListener.INSTANCE);
            alertDialog = builder2.create();
        }
        alertDialog.show();
    }
}
