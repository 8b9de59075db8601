/*
 * Privacy settings screen with a back-navigation toolbar, a switch for whether ads may use
 * personal info, and a default banner ad.
 */
package app.ads.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.wellevan.shouzhang.R;

import app.pay.api.UserPrefs;
import app.base.BaseFragment;

public class PrivacySettingsFragment extends BaseFragment {
    public PrivacySettingsFragment() {
        super(R.layout.smartapp_meitastyle_privcy_settings);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.smartapp_meitastyle_common_back);
        toolbar.setNavigationOnClickListener(new PrivacySettingsBackClickListener(this));
        SwitchMaterial switchMaterial = view.findViewById(R.id.ads_use_personal_info);
        // An unset preference reads as true, so the switch starts on; toggling it is handled by
        // PersonalInfoCheckedListener.
        switchMaterial.setChecked(UserPrefs.getBoolean(requireContext(), "ads_use_personal_info", true));
        switchMaterial.setOnCheckedChangeListener(new PersonalInfoCheckedListener(this));
        // adProvider is inherited from BaseFragment; the banner goes into banner_container under
        // the banner_default placement.
        adProvider.showBanner("banner_default", view.findViewById(R.id.banner_container));
    }
}
