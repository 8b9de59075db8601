/*
 * Agree button on the privacy policy screen: stores privacy_policy_approved as true, then follows
 * the nav host's action to the start-loading screen.
 */
package app.ads.ui;

import android.view.View;

import androidx.navigation.Navigation;

import app.pay.api.UserPrefs;

import com.wellevan.shouzhang.R;
import com.draveto.module.smartapp.style.meitastyle.PrivacyPolicyFragment;

public final class PrivacyAgreeClickListener implements View.OnClickListener {
    public final PrivacyPolicyFragment fragment;

    public PrivacyAgreeClickListener(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PrivacyPolicyFragment policyFragment = this.fragment;
        // The flag is written before navigating, so it is kept even if the navigate call throws.
        UserPrefs.putBoolean(policyFragment.requireContext(), "privacy_policy_approved", true);
        Navigation.findNavController(policyFragment.requireActivity(), R.id.nav_host_fragment).navigate(R.id.action_privacy_policy_to_start_loading, null);
    }
}
