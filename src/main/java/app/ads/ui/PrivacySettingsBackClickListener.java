/*
 * The privacy settings screen's back control. The fragment reference is used only at click time,
 * to reach its activity, which must still be attached.
 */
package app.ads.ui;

import android.view.View;

public final class PrivacySettingsBackClickListener implements View.OnClickListener {
    public final PrivacySettingsFragment fragment;

    public PrivacySettingsBackClickListener(PrivacySettingsFragment privacySettingsFragment) {
        this.fragment = privacySettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Goes through the activity's back handling, so back-stack pops and registered back
        // callbacks still apply.
        this.fragment.requireActivity().onBackPressed();
    }
}
