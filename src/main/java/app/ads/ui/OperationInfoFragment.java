/*
 * Info screen that fills three text rows from the package name, the channel in
 * AppConstants.appConfig and the version code from AppInfoUtils, then wires one button to
 * OpenOperationAppClickListener.
 */
package app.ads.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellevan.shouzhang.R;

import app.base.AppConstants;
import app.base.BaseFragment;

import remotedata.list.AppInfoUtils;

public class OperationInfoFragment extends BaseFragment {
    public OperationInfoFragment() {
        super(R.layout.smartapp_meitastyle_fragment_operation);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The version code goes through String.valueOf because TextView.setText with a bare int
        // looks up a string resource instead.
        super.onViewCreated(view, bundle);
        ((TextView) view.findViewById(R.id.package_name_content)).setText(requireContext().getPackageName());
        ((TextView) view.findViewById(R.id.channel_name_content)).setText(AppConstants.appConfig.channel);
        ((TextView) view.findViewById(R.id.version_code_content)).setText(String.valueOf(AppInfoUtils.getVersionCode(requireContext())));
        view.findViewById(R.id.btn_open_operation_app).setOnClickListener(new OpenOperationAppClickListener(this));
    }
}
