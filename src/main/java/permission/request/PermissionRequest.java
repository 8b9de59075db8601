/*
 * Describes a permission request: the permissions to ask for, plus the title and message text sent
 * to RequestPermissionActivity. It can also check whether every permission is already held.
 */
package permission.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PermissionRequest {
    public ArrayList<String> permissions = new ArrayList<>();
    public String title = "";
    public String message = "";

    /**
     * Below Android M, permissions are granted at install, so this returns true. Otherwise it
     * returns false at the first missing permission. An empty list yields true.
     */
    public boolean arePermissionsGranted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
