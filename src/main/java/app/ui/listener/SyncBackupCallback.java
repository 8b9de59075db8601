/*
 * Handles the server's reply to a backup request made from the sync screen. It hides the loading
 * dialog and parses the body with Gson as a SyncHistoryResult. It then shows the sync history
 * dialog, or reports lack of space using the captured free space and the local backup size, or
 * shows a failure toast.
 */
package app.ui.listener;

import androidx.annotation.NonNull;

import app.dialog.savepicture.LoadingDialog;
import com.blankj.utilcode.util.FileUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.data.model.SyncHistoryResult;
import com.wellevan.shouzhang.ui.activity.SyncDataActivity;

import app.support.util.AppUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SyncBackupCallback implements Callback {

	public final LoadingDialog loading;
	public final String backupPath;
	public final long freeSpace;
	public final SyncDataActivity activity;

	public SyncBackupCallback(SyncDataActivity syncDataActivity, LoadingDialog loading, String backupPath, long freeSpace) {
		activity = syncDataActivity;
		this.loading = loading;
		this.backupPath = backupPath;
		this.freeSpace = freeSpace;
	}

	@Override
	public void onFailure( @NonNull Call call,
	                       @NonNull IOException e) {
		loading.dismiss();
	}

	@Override
	public void onResponse( @NonNull Call call,
	                        @NonNull Response response) throws IOException {
		loading.dismiss();

		ResponseBody body = response.body();
		String desc;
		if (body != null) {
			// body.string() consumes the whole body, so it can be read only once.
			String json = body.string();
			SyncHistoryResult result = AppUtil.getGson().fromJson(json, SyncHistoryResult.class);
			if (result.isSuccessful()) {
				// OkHttp calls onResponse off the main thread, so the dialogs are handed to
				// InitApp.runOnMainThread. The toast below goes through ToastUtils instead.
				InitApp.runOnMainThread(new SyncHistoryDialogRunnable(this, result));
				return ;
			} else if (result.getStatusCode() == 500) {
				// Status 500 shows the free space against the current size of backupPath.
				long localSize = FileUtils.getLength(backupPath);
				InitApp.runOnMainThread(new InsufficientSpaceRunnable(activity, freeSpace, localSize));
				return;
			} else {
				desc = String.format("备份失败，%s", result.desc);
			}
		} else {
			// A response with no body is reported with the network-failure message.
			desc = "备份失败，网络异常";
		}

		ToastUtils.showShort(desc);
	}
}
