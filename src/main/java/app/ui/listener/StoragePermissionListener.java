/*
 * Runs when a permission request finishes, but ignores granted and checks permissions itself. If
 * all needed storage permissions are held, it opens StickerActivity3 for a result; otherwise it
 * requests them with StickerPermissionCallback.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;
import com.wellevan.shouzhang.ui.activity.StickerActivity3;

import app.base.SimpleActivity;
import app.base.util.MediaUtils;
import app.base.util.StickerPermissionCallback;
import permission.request.PermissionRequester;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;

/**
 * 添加贴纸时的权限监听器
 */
public final class StoragePermissionListener implements PermissionRequester.PermissionResultListener {
    public final EditAccountsActivity activity;

    public StoragePermissionListener(EditAccountsActivity editAccountsActivity) {
        this.activity = editAccountsActivity;
    }

    @Override
    public final void onResult(boolean granted) {
        SimpleActivity simpleActivity = this.activity.self2;
        // Logs the app's declared permissions as JSON for debugging.
        LogUtils.log(Log.DEBUG, MediaUtils.LOG_TAG, app.support.util.AppUtil.getGson().toJson(PermissionUtils.getPermissions()));
        String[] permissions;
        // Below API 29, or when isMiuiRom is true, only the STORAGE group is needed; otherwise
        // ACCESS_MEDIA_LOCATION is required as well.
        if (Build.VERSION.SDK_INT < 29 || MediaUtils.isMiuiRom()) {
            permissions = new String[]{"STORAGE"};
        } else {
            permissions = new String[]{"STORAGE", "android.permission.ACCESS_MEDIA_LOCATION"};
        }
        if (PermissionUtils.isGranted(permissions)) {
            // The result arrives with request code 2.
            simpleActivity.startActivityForResult(new Intent(simpleActivity, StickerActivity3.class), 2);
            // The transition override must follow startActivityForResult to apply to this launch.
            simpleActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            return;
        }
        PermissionUtils permissionRequest = PermissionUtils.permission(permissions);
        permissionRequest.callback(new StickerPermissionCallback(simpleActivity, simpleActivity));
        permissionRequest.request();
    }
}
