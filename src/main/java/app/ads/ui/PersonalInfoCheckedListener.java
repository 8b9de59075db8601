package app.ads.ui;

import android.util.Log;
import android.widget.CompoundButton;

import ads.provider.AdManager;
import ads.provider.AdProvider;

import app.pay.api.UserPrefs;

import java.util.Objects;

public final class PersonalInfoCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacySettingsFragment fragment;

    public PersonalInfoCheckedListener(PrivacySettingsFragment privacySettingsFragment) {
        this.fragment = privacySettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrivacySettingsFragment host = this.fragment;
        Objects.requireNonNull(host);
        Log.e("test", "isChecked: " + isChecked);
        // A short-lived provider is attached only to apply the choice and is then released. The
        // choice is also saved in prefs, under the key the ad back ends read.
        AdProvider provider = AdManager.createProvider();
        provider.attach(host);
        provider.setPersonalizedAds(isChecked);
        provider.release();
        UserPrefs.putBoolean(host.requireContext(), "ads_use_personal_info", isChecked);
    }
}
