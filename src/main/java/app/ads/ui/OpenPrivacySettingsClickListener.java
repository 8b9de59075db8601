/*
 * A settings-screen click listener that launches the privacy settings page from the settings
 * content fragment.
 */
package app.ads.ui;

import android.content.Intent;
import android.view.View;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

/**
 * Opens SmartFragmentActivity with the PrivacySettingsFragment class name under the extra key
 * below.
 */
public final class OpenPrivacySettingsClickListener implements View.OnClickListener {
    public final SettingsFragment.SettingsContentFragment fragment;
    public OpenPrivacySettingsClickListener(SettingsFragment.SettingsContentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // requireActivity throws if the fragment is detached.
        Intent intent = new Intent(fragment.requireActivity(), SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", PrivacySettingsFragment.class.getName());
        // Launched through the fragment, which forwards the call to its host and throws
        // IllegalStateException when no host is attached.
        fragment.startActivity(intent);
    }
}
