/*
 * Converts a PermissionRequest into an Intent for RequestPermissionActivity, and converts that
 * activity's result back into a Boolean. The request travels as a marshalled Parcel byte array
 * containing the title, the message, the count, and then each permission. Whoever reads it must
 * unparcel in exactly that order.
 */
package permission.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import androidx.activity.result.contract.ActivityResultContract;

import com.draveto.module.requestpermission.RequestPermissionActivity;

public class RequestPermissionContract extends ActivityResultContract<PermissionRequest, Boolean> {
    @Override
    public Intent createIntent(Context context, PermissionRequest request) {
        Parcel data = Parcel.obtain();
        data.writeString(request.title);
        data.writeString(request.message);
        // The count comes before the names so the reader knows how many strings follow. For two
        // permissions, this writes 2 and then both names.
        data.writeInt(request.permissions.size());
        for (String permission : request.permissions) {
            data.writeString(permission);
        }
        data.setDataPosition(0);

        Intent intent = new Intent(context, RequestPermissionActivity.class);
        intent.putExtra("extra_data", data.marshall());
        data.recycle();
        return intent;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // A result that is not OK, or that carries no data, counts as not granted.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return false;
        }
        return intent.getBooleanExtra("extra_permission_granted", false);
    }
}
