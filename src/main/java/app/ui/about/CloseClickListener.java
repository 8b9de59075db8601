package app.ui.about;

import android.view.View;

import com.wellevan.shouzhang.base.PrivacyPolicyFragment;

/**
 * Fragment: PrivacyPolicyFragment
 * Closes the activity when the policy is not accepted.
 */
public final class CloseClickListener implements android.view.View.OnClickListener {
    public final PrivacyPolicyFragment fragment;

    public CloseClickListener(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.requireActivity().finish();
    }
}
