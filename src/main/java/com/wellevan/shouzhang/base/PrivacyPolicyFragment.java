/*
 * Shows a first-run consent screen unless approval is already stored in UserPrefs, in which case
 * it navigates straight to the loading screen. A stored first-install flag is turned into approval
 * before that check. Otherwise the layout is filled in with the app name and icon and a message
 * whose terms and privacy phrases are tappable links. The agree and close buttons get listeners
 * that receive this fragment.
 */
package com.wellevan.shouzhang.base;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.navigation.Navigation;

import com.wellevan.shouzhang.R;

import app.support.util.AppUtil;
import app.ui.about.CloseClickListener;
import app.ui.about.AgreeClickListener;
import remotedata.list.AppInfoUtils;
import app.pay.api.UserPrefs;

public class PrivacyPolicyFragment extends Fragment {

    /**
     * The layout id is passed to the Fragment constructor, so the base class inflates it and
     * onViewCreated receives the inflated view.
     */
    public PrivacyPolicyFragment() {
        super(R.layout.base_fragment_privacy_policy);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This step runs before the approval check, so an install that already has the flag skips
        // the consent screen in this same pass.
        if (UserPrefs.getBoolean(requireContext(), "first_install_versioncode", false)) {
            // 已记录首次安装版本时，视为已同意
            UserPrefs.putBoolean(requireContext(), "privacy_policy_approved", true);
        }

        if (UserPrefs.getBoolean(requireContext(), "privacy_policy_approved", false)) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.action_privacy_policy_to_start_loading, null);

        } else {
            ((TextView) view.findViewById(R.id.title))
                    .setText(getString(R.string.base_privacy_policy_dialog_title, AppInfoUtils.getAppName(requireContext())));
            ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(AppInfoUtils.getAppIcon(requireContext()));

            String termsService = getString(R.string.base_privacy_policy_dialog_terms_service);
            String privacyPolicy = getString(R.string.base_privacy_policy_dialog_privacy_policy);
            String appName = AppInfoUtils.getAppName(requireContext());
            // The format takes five arguments in this order: app name, app name, terms text,
            // privacy text, app name. This places both link phrases inside the message.
            String messageString = getString(R.string.base_privacy_policy_dialog_message, appName, appName, termsService, privacyPolicy, appName);
            SpannableStringBuilder spanned = new SpannableStringBuilder(messageString);
            // indexOf returns the first occurrence, so the span covers the first place the terms
            // text appears. The message format must contain that text.
            int termsIndex = messageString.indexOf(termsService);
            spanned.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AppUtil.openTermsOfService(requireActivity());
                }
            }, termsIndex, termsIndex + termsService.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int privacyIndex = messageString.indexOf(privacyPolicy);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span. Both spans
            // respond to taps only because the message view is given LinkMovementMethod after
            // setText.
            spanned.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AppUtil.openPrivacyPolicy(requireActivity());
                }
            }, privacyIndex, privacyIndex + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) view.findViewById(R.id.message)).setText(spanned);
            ((TextView) view.findViewById(R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

            view.findViewById(R.id.btn_yes).setOnClickListener(new AgreeClickListener(this));
            view.findViewById(R.id.btn_no).setOnClickListener(new CloseClickListener(this));
        }
    }
}
