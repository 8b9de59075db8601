/*
 * Runs when the permission-denied dialog is dismissed without a button. It makes the
 * open_app_details view visible instead of finishing RequestPermissionActivity.
 */
package permission.request;

import android.content.DialogInterface;
import android.view.View;

import com.wellevan.shouzhang.R;
import com.draveto.module.requestpermission.RequestPermissionActivity;

public final class OnCancelSettingsListener implements DialogInterface.OnCancelListener {
    public final RequestPermissionActivity activity;

    public OnCancelSettingsListener(RequestPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.findViewById(R.id.open_app_details).setVisibility(View.VISIBLE);
    }
}
