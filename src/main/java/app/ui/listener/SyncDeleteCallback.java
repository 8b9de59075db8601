/*
 * OkHttp callback for deleting a cloud backup record. Each outcome first dismisses the loading
 * dialog. A successful TaskResult also removes the record's local zip file and unzip folder,
 * refreshes the history list on the main thread and logs an analytics event. An unsuccessful one
 * goes to handleStatusCode, and a missing body shows a network-error toast.
 */
package app.ui.listener;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.data.model.SyncHistory;
import com.wellevan.shouzhang.data.model.TaskResult;
import com.wellevan.shouzhang.ui.activity.SyncHistoryActivity;

import app.base.util.CloudSync;
import app.dialog.savepicture.LoadingDialog;
import com.blankj.utilcode.util.LogUtils;

import app.support.util.AppUtil;
import com.blankj.utilcode.util.FileUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;

public class SyncDeleteCallback implements Callback {
    public final SyncHistoryActivity activity;
    public final LoadingDialog dialog;
    public final SyncHistory history;

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure only closes the dialog; no message is shown.
        this.dialog.dismiss();
    }

    public SyncDeleteCallback(SyncHistoryActivity syncHistoryActivity, LoadingDialog loadingDialog, SyncHistory syncHistory) {
        this.activity = syncHistoryActivity;
        this.dialog = loadingDialog;
        this.history = syncHistory;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        this.dialog.dismiss();
        ResponseBody body = response.body();
        if (body != null) {
            // string() consumes the body, so it is read once and kept.
            String json = body.string();
            TaskResult taskResult = AppUtil.getGson().fromJson(json, TaskResult.class);
            if (taskResult.isSuccessful()) {
                ToastUtils.showShort("删除成功");
                String filename = this.history.getFilename();
                // For filename f, the deleted paths are sync_data/zip/f and sync_data/unzip/f
                // under the app's external files directory.
                File syncDir = InitApp.context.getExternalFilesDir("sync_data");
                File file = new File(syncDir, "zip");
                File target = new File(file, filename);
                FileUtils.delete(target);
                String tag = CloudSync.TAG;
                LogUtils.log(Log.DEBUG, tag, "删除压缩文件", target.getAbsolutePath());
                file = new File(syncDir, "unzip");
                target = new File(file, filename);
                FileUtils.delete(target);
                LogUtils.log(Log.DEBUG, tag, "删除解压缩文件夹", target.getAbsolutePath());
                // OkHttp runs callbacks on a background thread, so the list refresh is posted to
                // the main thread.
                InitApp.runOnMainThread(new SyncHistoryRefreshTask(this));
                this.activity.analytics.onEvent("um_event_delete_backup_record");
                return;
            }
            taskResult.handleStatusCode();
            return;
        }
        ToastUtils.showShort("网络异常");
    }
}
