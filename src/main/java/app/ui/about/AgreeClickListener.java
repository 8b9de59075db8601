/*
 * Handles the agree button on the privacy policy screen. It writes privacy_policy_approved=true to
 * UserPrefs, then moves the activity's nav_host_fragment along the action to the start loading
 * screen.
 */
package app.ui.about;

import android.view.View;

import androidx.navigation.Navigation;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.PrivacyPolicyFragment;

import app.pay.api.UserPrefs;

/**
 * Fragment: PrivacyPolicyFragment
 * Stores the approval and moves on to the start loading screen.
 */
public final class AgreeClickListener implements android.view.View.OnClickListener {
    public final PrivacyPolicyFragment fragment;

    public AgreeClickListener(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        // Stored before navigating, so the approval is already saved when the loading screen
        // appears.
        UserPrefs.putBoolean(fragment.requireContext(), "privacy_policy_approved", true);
        Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment).navigate(R.id.action_privacy_policy_to_start_loading, null);
    }
}
