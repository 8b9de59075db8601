/*
 * Click handler that forwards a tap to RequestPermissionActivity.openAppDetails. It does not check
 * which view was tapped.
 */
package permission.request;

import android.view.View;

import com.draveto.module.requestpermission.RequestPermissionActivity;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final RequestPermissionActivity activity;

    public OpenSettingsClickListener(RequestPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openAppDetails();
    }
}
