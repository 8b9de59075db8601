/*
 * Negative-button handler for the permission-denied dialog. It finishes RequestPermissionActivity
 * with RESULT_OK and a granted extra of false.
 */
package permission.request;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.draveto.module.requestpermission.RequestPermissionActivity;

public final class DenyDialogListener implements DialogInterface.OnClickListener {
    public final RequestPermissionActivity activity;

    public DenyDialogListener(RequestPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // With RESULT_OK, RequestPermissionContract.parseResult reads this extra and so returns
        // false.
        activity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("extra_permission_granted", false));
        activity.finish();
    }
}
