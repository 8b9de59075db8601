/*
 * Shows build details on a screen reached by long-pressing the about icon: the context's package
 * name, the channel name from AppConstants.appConfig and the version code from AppInfoUtils. It
 * also wires a button to OperationClickListener.
 */
package app.ui.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellevan.shouzhang.R;

import app.base.AppConstants;
import app.base.BaseFragment;
import remotedata.list.AppInfoUtils;

public class OperationFragment extends BaseFragment {
    public OperationFragment() {
        super(R.layout.base_fragment_operation);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView packageName = view.findViewById(R.id.package_name_content);

        packageName.setText(requireContext().getPackageName());

        TextView channelName = view.findViewById(R.id.channel_name_content);

        channelName.setText(AppConstants.appConfig.channelName);

        TextView versionCode = view.findViewById(R.id.version_code_content);

        // The value is converted to a String because setText takes no numeric text; an int
        // argument would be read as a string resource id.
        versionCode.setText(String.valueOf(AppInfoUtils.getVersionCode(requireContext())));

        View btnOpenOperationApp = view.findViewById(R.id.btn_open_operation_app);
        btnOpenOperationApp.setOnClickListener(new OperationClickListener(this));
    }
}
