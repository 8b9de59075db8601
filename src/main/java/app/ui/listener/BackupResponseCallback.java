/*
 * Handles the storage-usage reply that comes before a backup. A missing body or an unsuccessful
 * result dismisses the loading dialog and stops there. Otherwise the free space is worked out, and
 * a BackupTask is started over the activity's accounts list on a new TaskRunner kept in the static
 * SyncUtils.runner. The task reports through an inline BackupListener, which sends each outcome to
 * SyncDataActivity.onBackupFinished, an analytics event, an insufficient-space prompt posted with
 * InitApp.runOnMainThread, or a toast. The failure paths dismiss the dialog themselves.
 */
package app.ui.listener;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.data.model.OssStatResult;
import com.wellevan.shouzhang.data.model.db.AccountsTable;
import com.wellevan.shouzhang.ui.activity.SyncDataActivity;

import app.TaskRunner;
import app.base.util.BackupTask;
import app.base.util.SyncUtils;
import app.dialog.savepicture.LoadingDialog;
import app.support.util.AppUtil;
import com.blankj.utilcode.util.LogUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public
class BackupResponseCallback implements Callback
{
    public final SyncDataActivity activity;
    public final LoadingDialog progressDialog;

    public BackupResponseCallback(SyncDataActivity activity, LoadingDialog progressDialog)
    {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException
    {
        final ResponseBody body = response.body();
        if (body == null)
        {
            progressDialog.dismiss();
            ToastUtils.showShort("网络异常");
            return;
        }

        // string() reads the whole body into memory, and a body can be read only once, so the JSON
        // is kept in this local.
        final String json = body.string();

        final OssStatResult res = AppUtil.getGson().fromJson(json, OssStatResult.class);
        // An unsuccessful status is passed to handleStatusCode, and no backup is started.
        if (!res.isSuccessful())
        {
            progressDialog.dismiss();
            res.handleStatusCode();
            return;
        }

        // Free space is total minus used. For example, total 1000 and used 300 give 700. The
        // listener captures this value, and it is also passed to the task.
        final long freeSpace = res.getTotalSize() - res.getUsedSize();
        final List<AccountsTable> accountsList = activity.accountsTables;
        final SyncUtils.BackupListener listener = new SyncUtils.BackupListener()
        {
            @Override
            public void onSuccess(String account)
            {
                LogUtils.log((3), SyncDataActivity.TAG, "备份至oss成功，文件名：", account);
                SyncDataActivity.onBackupFinished(activity, progressDialog, account, freeSpace);
            }

            @Override
            public void onRetry(String account)
            {
                LogUtils.log((3), SyncDataActivity.TAG, "备份至oss失败，重复备份：", account);
                // A repeated backup still finishes like a success, but it is also counted in
                // analytics as a failed backup with the desc "重复备份".
                SyncDataActivity.onBackupFinished(activity, progressDialog, account, freeSpace);

                HashMap<String, Object> map = new HashMap<>();
                map.put("desc", "重复备份");
                activity.analytics.onEvent("um_event_backup_failed", map);
            }

            @Override
            public void onFailure(String account, int reason, String msg)
            {
                // Reason 1 is the out-of-space case. The prompt compares free space with the size
                // SyncUtils reports for this account's file and is posted with
                // InitApp.runOnMainThread.
                if (reason == 1)
                {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("desc", "空间不足");
                    activity.analytics.onEvent("um_event_backup_failed", map);
                    progressDialog.dismiss();

                    Objects.requireNonNull(activity);
                    long fileSize = SyncUtils.getFileSize(account);
                    InitApp.runOnMainThread(new InsufficientSpaceRunnable(activity, freeSpace, fileSize));
                }
                else
                {
                    // Every reason other than 1 ends in a toast that puts msg after "备份失败，".
                    progressDialog.dismiss();

                    ToastUtils.showShort(String.format("备份失败，%s", msg));
                }
            }

            @Override
            public void onFailureMessage(String msg)
            {
                // The call forwards with a null account and reason 0, so it always takes the toast
                // branch and never needs an account.
                onFailure(null, 0, msg);
            }
        };

        (SyncUtils.runner = new TaskRunner()).execute(new BackupTask(accountsList, listener, freeSpace));
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        // A network failure dismisses the dialog and says so.
        progressDialog.dismiss();
        ToastUtils.showShort("网络异常");
    }
}
