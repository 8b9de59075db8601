/*
 * Settings screen in two layers. SettingsFragment shows a banner and places one
 * SettingsContentFragment in its settings container. The inner fragment decides which optional
 * rows and sections to show and attaches a click listener to each row. Row visibility depends on
 * PayConfig, the ads_enabled and ads-removed flags in UserPrefs, and the stored ads_config string.
 */
package app.ads.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.pay.api.UserPrefs;
import com.wellevan.shouzhang.base.user.data.PayConfig;

import com.wellevan.shouzhang.R;

import app.base.BaseFragment;
import shared.kit.modules.config.ConfigStorage;

public class SettingsFragment extends BaseFragment {

    /**
     * Static nested with a public no-argument constructor, so the fragment manager can recreate it
     * by class after a configuration change.
     */
    public static class SettingsContentFragment extends Fragment {
        public SettingsContentFragment() {
            super(R.layout.smartapp_meitastyle_settings_fragment_common);
        }

        @Override
        public void onViewCreated(View view, Bundle bundle) {
            super.onViewCreated(view, bundle);
            Context context = requireContext();
            // Both rows use the same test: PayConfig has at least one product.
            boolean hasUserCenter = new PayConfig(context).isNotEmpty();
            boolean hasVipCenter = new PayConfig(context).isNotEmpty();
            FragmentActivity requireActivity = requireActivity();
            // The remove-ads row needs three things: ads_enabled true (the default), ads not
            // already removed, and hasProduct("remove_ads") true.
            boolean showRemoveAds = UserPrefs.getBoolean(requireActivity, "ads_enabled", true) && !UserPrefs.isAdsRemoved(requireActivity) && new PayConfig(requireActivity).hasProduct("remove_ads");
            // Rows are only ever turned visible here; a false flag leaves a row at its layout
            // visibility and without a listener.
            if (hasUserCenter) {
                View userCenterRow = view.findViewById(R.id.user_center);
                userCenterRow.setVisibility(View.VISIBLE);
                userCenterRow.setOnClickListener(new OpenUserCenterClickListener(this));
            }
            if (hasVipCenter) {
                View vipCenterRow = view.findViewById(R.id.vip_center);
                vipCenterRow.setVisibility(View.VISIBLE);
                vipCenterRow.setOnClickListener(new OpenVipCenterListener(this));
            }
            if (showRemoveAds) {
                View removeAdsRow = view.findViewById(R.id.remove_ads);
                removeAdsRow.setVisibility(View.VISIBLE);
                // The remove-ads listener gets the row itself as well as the fragment.
                removeAdsRow.setOnClickListener(new ShowRemoveAdsListener(this, removeAdsRow));
            }
            // first_section shows when any of its three rows does; for example, ads removed and an
            // empty PayConfig make all three false, so the section keeps its layout visibility.
            if (hasUserCenter || hasVipCenter || showRemoveAds) {
                view.findViewById(R.id.first_section).setVisibility(View.VISIBLE);
            }
            view.findViewById(R.id.privacy_settings).setOnClickListener(new OpenPrivacySettingsClickListener(this));
            // Null and "" both count as empty, so second_section is made visible only when
            // ads_config holds text; the privacy-settings listener above is attached either way.
            if (!TextUtils.isEmpty(ConfigStorage.getString(requireContext(), "ads_config"))) {
                view.findViewById(R.id.second_section).setVisibility(View.VISIBLE);
            }
            // The remaining rows are always wired, whatever the flags above.
            view.findViewById(R.id.privacy_policy).setOnClickListener(new SettingsPrivacyPolicyClickListener(this));
            view.findViewById(R.id.terms_service).setOnClickListener(new SettingsTermsClickListener(this));
            view.findViewById(R.id.collection_checklist).setOnClickListener(new CollectionChecklistClickListener(this));
            view.findViewById(R.id.third_party_checklist).setOnClickListener(new ThirdPartyChecklistClickListener(this));
            view.findViewById(R.id.feedback).setOnClickListener(new OpenFeedbackListener(this));
            view.findViewById(R.id.rate_us).setOnClickListener(new RateUsClickListener(this));
            view.findViewById(R.id.about).setOnClickListener(new OpenAboutListener(this));
        }
    }

    public SettingsFragment() {
        super(R.layout.smartapp_meitastyle_settings_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A null bundle means first creation; after recreation the manager restores the child, and
        // replacing it again would throw away the restored fragment and its state.
        if (bundle == null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.settings, new SettingsContentFragment());
            transaction.commit();
        }
        // The banner call runs on every view creation, recreation included.
        adProvider.showBanner("banner_default", view.findViewById(R.id.banner_container));
    }
}
