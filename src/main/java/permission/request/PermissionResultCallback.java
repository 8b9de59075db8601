/*
 * Handles the system permission result inside RequestPermissionActivity. It ignores the
 * per-permission map and rechecks the whole request instead. If everything is held, it finishes
 * with granted set to true. Otherwise it shows a dialog offering app settings, with outcomes
 * handled by SettingsDialogListener, DenyDialogListener and OnCancelSettingsListener.
 */
package permission.request;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.wellevan.shouzhang.R;
import com.draveto.module.requestpermission.RequestPermissionActivity;

import java.util.Map;

public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final RequestPermissionActivity activity;

    public PermissionResultCallback(RequestPermissionActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        // Requires every requested permission to be held, not just the ones reported in the map.
        if (activity.requestInfo.arePermissionsGranted(activity.getApplicationContext())) {
            activity.setResult(Activity.RESULT_OK, new Intent()
                    .putExtra("extra_permission_granted", true));
            activity.finish();
        } else {
            // The dialog shows only the request's message; the request title is not used here.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder
                    .setMessage(activity.requestInfo.message);
            builder
                    .setOnCancelListener(new OnCancelSettingsListener(activity));
            builder.setPositiveButton(R.string.request_permission_btn_open_app_details,
                    new SettingsDialogListener(activity));
            builder
                    .setNegativeButton(android.R.string.cancel,
                            new DenyDialogListener(activity));
            builder.create()
                    .show();
        }
    }
}
