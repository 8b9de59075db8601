/*
 * Permission callback for the sticker screen. Once the requested permission is granted it opens
 * StickerActivity3 for a result; if denied, it shows a dialog that can send the user to this app's
 * settings page.
 */
package app.base.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.StickerActivity3;

import app.base.BaseActivity;
import com.blankj.utilcode.util.PermissionUtils;


public class StickerPermissionCallback implements PermissionUtils.SimpleCallback {

    /**
     * Used only to launch the sticker screen and set its transition, so the result returns to this
     * activity.
     */
    public final BaseActivity activity;
    /**
     * Used to build the denial dialog and to open the settings page.
     */
    public final Context context;

    public StickerPermissionCallback(BaseActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onGranted() {
        // Request code 2 is what the activity's onActivityResult must match to receive the sticker
        // result.
        activity.startActivityForResult(
            new Intent(activity, StickerActivity3.class),
            2
        );
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onDenied() {
        // The positive button opens this app's details page in system settings. The negative
        // button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("应用缺少必要的权限！");
        builder.setMessage("去权限设置页面，打开所需要的权限。");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
