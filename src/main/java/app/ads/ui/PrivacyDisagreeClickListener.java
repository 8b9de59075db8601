/*
 * The click listener for PrivacyPolicyFragment's decline action. It holds the fragment only to
 * reach its activity when clicked.
 */
package app.ads.ui;

import android.view.View;

import com.draveto.module.smartapp.style.meitastyle.PrivacyPolicyFragment;

public final class PrivacyDisagreeClickListener implements View.OnClickListener {
    public final PrivacyPolicyFragment fragment;

    public PrivacyDisagreeClickListener(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Finishes the whole host activity, not only the privacy fragment. The fragment must be
        // attached.
        this.fragment.requireActivity().finish();
    }
}
