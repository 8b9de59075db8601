/*
 * Builds the about screen once its view exists: the toolbar back icon, the app icon, name and
 * version read through AppInfoUtils, and four tappable entries. Each action is handed to a
 * separate listener class built with this fragment, so the behaviour of every entry lives outside
 * this class.
 */
package app.ads.ui;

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
        // The layout id goes to the base constructor, and onViewCreated expects that layout to
        // contain every id it looks up, since none of the lookups is null-checked.
        super(R.layout.smartapp_meitastyle_fragment_about);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.smartapp_meitastyle_common_back);
        toolbar.setNavigationOnClickListener(new AboutBackClickListener(this));

        ImageView iconView = view.findViewById(R.id.icon);
        // requireContext throws if the fragment is detached; it is safe to call here because
        // onViewCreated runs while attached.
        iconView.setImageDrawable(AppInfoUtils.getAppIcon(requireContext()));
        // The long-press on the icon is the only route to OpenOperationInfoLongListener.
        iconView.setOnLongClickListener(new OpenOperationInfoLongListener(this));

        TextView nameView = view.findViewById(R.id.app_name);
        nameView.setText(AppInfoUtils.getAppName(requireContext()));

        TextView versionView = view.findViewById(R.id.version_name);
        versionView.setText(AppInfoUtils.getVersionName(requireContext()));

        View contactView = view.findViewById(R.id.contact_us);
        contactView.setOnClickListener(new ContactUsClickListener(this));

        View policyView = view.findViewById(R.id.privacy_policy);
        policyView.setOnClickListener(new OpenPrivacyPolicyClickListener(this));

        View servicesView = view.findViewById(R.id.terms_service);
        servicesView.setOnClickListener(new OpenTermsClickListener(this));
    }
}
