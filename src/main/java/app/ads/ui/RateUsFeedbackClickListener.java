/*
 * Feedback choice in RateUsDialog: marks rating as done through RateUsHelper, starts
 * SmartFragmentActivity for FeedbackFragment, logs the feedback event and closes the dialog.
 */
package app.ads.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.base.RateUsHelper;
import app.util.view.common.ViewDialogUtils;

public final class RateUsFeedbackClickListener implements View.OnClickListener {
    public final RateUsDialog dialog;

    public RateUsFeedbackClickListener(RateUsDialog rateUsDialog) {
        this.dialog = rateUsDialog;
    }

    @Override
    public final void onClick(View view) {
        RateUsDialog rateUsDialog = this.dialog;
        RateUsHelper.markRated(rateUsDialog.requireContext());
        Class<FeedbackFragment> fragmentClass = FeedbackFragment.class;
        FragmentActivity activity = rateUsDialog.requireActivity();
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        // The fragment class and the extra_fragment_class_name key go to
        // ViewDialogUtils.startWithClassName along with the activity and intent;
        // CollectionChecklistClickListener uses the same key to name its fragment.
        ViewDialogUtils.startWithClassName(fragmentClass, intent, "extra_fragment_class_name", activity, intent);
        rateUsDialog.analytics.onEvent("event_rate_us_feedback_clicked");
        rateUsDialog.dismiss();
    }
}
