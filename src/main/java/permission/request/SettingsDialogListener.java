/*
 * Positive-button handler for the permission-denied dialog. It reveals the open_app_details view
 * and opens the app's details. It does not finish the activity.
 */
package permission.request;

import android.content.DialogInterface;
import android.view.View;

import com.wellevan.shouzhang.R;
import com.draveto.module.requestpermission.RequestPermissionActivity;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final RequestPermissionActivity activity;

    public SettingsDialogListener(RequestPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.findViewById(R.id.open_app_details)
                .setVisibility(View.VISIBLE);
        activity.openAppDetails();
    }
}
