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
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PrivacySettingsFragment this_ = this.fragment;
        Objects.requireNonNull(this_);
        Log.e("test", "isChecked: " + z);
        // A short-lived provider is attached only to apply the choice and is then released. The
        // choice is also saved in prefs, under the key the ad back ends read.
        AdProvider createProvider = AdManager.createProvider();
        createProvider.attach(this_);
        createProvider.setPersonalizedAds(Boolean.valueOf(z));
        createProvider.release();
        UserPrefs.putBoolean(this_.requireContext(), "ads_use_personal_info", z);
    }
}
