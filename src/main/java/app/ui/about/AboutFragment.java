/*
 * Builds the about screen from the base_fragment_about layout. Once the view exists, it fills in
 * the app icon, name and version from AppInfoUtils and attaches one listener object to each
 * control. Each listener holds this fragment and resolves the activity or context only when it
 * fires. So the toolbar back arrow, the long-pressed icon, contact us, privacy policy and terms of
 * service all act on whatever activity hosts the fragment at that moment.
 */
package app.ui.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellevan.shouzhang.R;

import app.base.BaseFragment;
import remotedata.list.AppInfoUtils;

public class AboutFragment extends BaseFragment {

    public AboutFragment() {
        super(R.layout.base_fragment_about);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.base_common_back);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        ImageView icon = view.findViewById(R.id.icon);

        icon.setImageDrawable(AppInfoUtils.getAppIcon(requireContext()));
        icon.setOnLongClickListener(new IconLongClickListener(this));

        final TextView appName = view.findViewById(R.id.app_name);

        appName.setText(AppInfoUtils.getAppName(requireContext()));

        final TextView versionName = view.findViewById(R.id.version_name);

        versionName.setText(AppInfoUtils.getVersionName(requireContext()));

        final View contactUs = view.findViewById(R.id.contact_us);

        contactUs.setOnClickListener(new ContactUsClickListener(this));

        View privacyPolicy = view.findViewById(R.id.privacy_policy);
        privacyPolicy.setOnClickListener(new PrivacyClickListener(this));

        View termsOfService = view.findViewById(R.id.terms_service);
        termsOfService.setOnClickListener(new TermsClickListener(this));
    }
}
