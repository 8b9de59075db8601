/*
 * Starts a cloud backup after the caller's gate approves it. It shows a loading dialog, then
 * queries the user's storage usage for the "sync_data" workspace with this app's package name. The
 * dialog and activity go to BackupResponseCallback, and nothing in this method dismisses the
 * dialog.
 */
package app.ui.listener;

import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.ui.activity.SyncDataActivity;

import app.base.Constants;
import app.base.util.http.HttpHelper;
import app.dialog.savepicture.LoadingDialog;
import app.base.BaseActivity;

import java.util.HashMap;
import java.util.Objects;

public final class SyncBackupClickListener implements BaseActivity.Callback {

    private final SyncDataActivity activity;

    public SyncBackupClickListener(SyncDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApply(){
        // 判断是否可以备份数据
        Objects.requireNonNull(activity);
        // 弹窗
        LoadingDialog dialog = new LoadingDialog(activity.self2);
        // tipView is checked for null, so the tip text is only set when the dialog provides that
        // view.
        if (dialog.tipView != null)
            dialog.tipView.setText("正在备份数据到云端...");
        dialog.show();
        // 请求
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", InitApp.context.getPackageName());
        params.put("workspace", "sync_data");
        // BASE_URL is joined directly to the relative path, so it must end with a slash.
        HttpHelper.Holder.INSTANCE.request(Constants.BASE_URL + "api/user/query_user_oss_stat/", params, new BackupResponseCallback(activity, dialog));
    }
}
