/*
 * First-launch privacy consent screen. When the "first_install_versioncode" preference is true,
 * consent is recorded automatically. Once "privacy_policy_approved" is true, the fragment goes
 * straight to the start-loading destination. Otherwise it fills the dialog with the app name, the
 * app icon and a message in which the terms and privacy phrases are clickable. The agree and
 * disagree buttons are handed to their listeners with this fragment.
 */
package com.draveto.module.smartapp.style.meitastyle;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.navigation.Navigation;

import com.wellevan.shouzhang.R;

import remotedata.list.AppInfoUtils;
import app.support.util.AppUtil;
import app.ads.ui.PrivacyDisagreeClickListener;
import app.ads.ui.PrivacyAgreeClickListener;
import app.pay.api.UserPrefs;

public class PrivacyPolicyFragment extends Fragment {

    public PrivacyPolicyFragment() {
        super(R.layout.smartapp_meitastyle_fragment_privacy_policy);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recorded before the approval check below, so users with this flag skip the dialog in
        // this same call.
        if (UserPrefs.getBoolean(requireContext(), "first_install_versioncode", false)) {
            UserPrefs.putBoolean(requireContext(), "privacy_policy_approved", true);
        }

        boolean approved = UserPrefs.getBoolean(requireContext(), "privacy_policy_approved", false);
        if (approved) {
            // Navigates from onViewCreated, so the inflated dialog views are never filled in on
            // this path.
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(
                    R.id.action_privacy_policy_to_start_loading,
                    null);
        } else {
            // 设置对话框标题
            TextView title = view.findViewById(R.id.title);
            title.setText(getString(R.string.smartapp_wellevan_style_privacy_policy_dialog_title, AppInfoUtils.getAppName(requireContext())));

            // 设置APP图标
            ImageView iconView = view.findViewById(R.id.icon);
            iconView.setImageDrawable(AppInfoUtils.getAppIcon(requireContext()));

            // 设置用户协议
            String userAgreement = getString(R.string.smartapp_wellevan_style_privacy_policy_dialog_terms_service);
            String privacyPolicy = getString(R.string.smartapp_wellevan_style_privacy_policy_dialog_privacy_policy);
            String appName = AppInfoUtils.getAppName(requireContext());
            // Arguments are positional: app name, app name, terms phrase, privacy phrase, app
            // name. Their order must match the placeholders in the message resource.
            String message = getString(
                    R.string.smartapp_wellevan_style_privacy_policy_dialog_message,
                    appName,
                    appName,
                    userAgreement,
                    privacyPolicy,
                    appName);
            SpannableStringBuilder builder = new SpannableStringBuilder(message);
            // indexOf finds the first occurrence, so the span covers the first match. For example,
            // "…read Terms of Service…" with the phrase at index 5 and length 16 gives span 5..21.
            // The phrase must appear in the message, because -1 would be passed to setSpan as the
            // start.
            int userAgreementIndex = message.indexOf(userAgreement);
            final ClickableSpan termsSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AppUtil.openTermsOfService(requireActivity());
                }
            };
            builder.setSpan(termsSpan, userAgreementIndex, userAgreementIndex + userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int privacyPolicyIndex = message.indexOf(privacyPolicy);
            final ClickableSpan privacySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AppUtil.openPrivacyPolicy(requireActivity());
                }
            };
            builder.setSpan(privacySpan, privacyPolicyIndex, privacyPolicyIndex + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((TextView) view.findViewById(R.id.message)).setText(builder);
            ((TextView) view.findViewById(R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

            // Both listeners receive the fragment, so they can act on its context and navigation.
            view.findViewById(R.id.btn_yes).setOnClickListener(new PrivacyAgreeClickListener(this));
            view.findViewById(R.id.btn_no).setOnClickListener(new PrivacyDisagreeClickListener(this));
        }
    }
}
