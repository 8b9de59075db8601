package app.ui.listener;

import app.notes.core.ApiConfig;
import app.dialog.savepicture.ConfirmDialog;
import app.dialog.savepicture.LoadingDialog;
import app.notes.core.util.http.HttpClient;

import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.data.model.SyncHistory;
import com.wellevan.shouzhang.ui.activity.SyncHistoryActivity;

import java.util.HashMap;

/**
 * Confirm dialog for deleting one sync record: the left button cancels, the right button sends the
 * delete request.
 */
public class SyncHistoryDeleteListener2 implements ConfirmDialog.OnClickListener {
	public final SyncHistoryRewardListener rewardListener;
	public final SyncHistory history;

	public SyncHistoryDeleteListener2(SyncHistoryRewardListener rewardListener, SyncHistory syncHistory) {
		this.rewardListener = rewardListener;
		history = syncHistory;
	}

	@Override
	public void onLeftClick(ConfirmDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onRightClick(ConfirmDialog dialog) {

		dialog.dismiss();
		SyncHistoryActivity activity = rewardListener.adapter.activity;
		HashMap<String, String> map = new HashMap<>();
		// The server receives package name and history id, both as strings.
		map.put("package_name", InitApp.application.getPackageName());
		map.put("id", String.valueOf(history.getId()));
		LoadingDialog loadingDialog = new LoadingDialog(activity.context);
		// The loading dialog is shown before the request and handed to SyncHistoryDeleteCallback
		// together with the history.
		loadingDialog.show();
		HttpClient.Holder.INSTANCE.post(ApiConfig.BASE_URL + "api/user/delete_user_oss_record/", map,
				new SyncHistoryDeleteCallback(activity, loadingDialog, history));
	}


}
