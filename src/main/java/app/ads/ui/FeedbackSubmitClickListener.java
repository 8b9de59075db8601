/*
 * Handles the feedback submit button: it reads the description and contact fields from the given
 * root view, shows an alert and stops when the description is blank, and otherwise passes both
 * texts to FeedbackApi.submit with a FeedbackResultCallback bound to the fragment.
 */
package app.ads.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.wellevan.shouzhang.R;

import app.base.FeedbackApi;

public final class FeedbackSubmitClickListener implements View.OnClickListener {
    public final FeedbackFragment fragment;
    public final View view;

    public FeedbackSubmitClickListener(FeedbackFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TextView desView = view.findViewById(R.id.description);
        // A description of only spaces counts as empty. The text is submitted as typed.
        String description = desView.getText().toString();
        // Only the space character is stripped for this check, so a description made only of tabs
        // or newlines passes.
        if (TextUtils.isEmpty(description.replace(" ", ""))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
            String message = fragment.getString(R.string.smartapp_wellevan_style_feedback_toast_please_input);
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, DismissNoOpListener.INSTANCE);
            builder.create().show();
            return;

        }

        TextView contactView = view.findViewById(R.id.contact);
        String contact = contactView.getText().toString();
        // The contact text is sent as is, even when empty.
        FeedbackApi.submit(fragment.requireContext(), description, contact, new FeedbackResultCallback(fragment));
    }
}
