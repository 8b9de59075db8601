/*
 * Handles the confirm dialog for deleting one backup record. Cancelling only closes the dialog.
 * Confirming posts a delete request with the package name and record id, shows a loading dialog,
 * and passes that dialog and the record to SyncDeleteCallback.
 */
package app.ui.listener;

import app.base.Constants;
import app.dialog.savepicture.TitleConfirmDialog;
import app.dialog.savepicture.LoadingDialog;
import app.base.util.http.HttpHelper;

import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.data.model.SyncHistory;
import com.wellevan.shouzhang.ui.activity.SyncHistoryActivity;

import java.util.HashMap;

/**
 * Confirm dialog for deleting one sync record: the left button cancels, the right button sends the
 * delete request.
 */
public class SyncHistoryDeleteConfirmListener implements TitleConfirmDialog.TitleConfirmDialogListener {
	/**
	 * Used only to reach the adapter's activity when the user confirms.
	 */
	public final SyncHistoryDeleteClickListener rewardListener;
	public final SyncHistory history;

	public SyncHistoryDeleteConfirmListener(SyncHistoryDeleteClickListener rewardListener, SyncHistory syncHistory) {
		this.rewardListener = rewardListener;
		history = syncHistory;
	}

	@Override
	public void onLeftClicked(TitleConfirmDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onRightClicked(TitleConfirmDialog dialog) {

		// The confirm dialog closes before the request starts, so only the loading dialog stays on
		// screen while the request runs.
		dialog.dismiss();
		SyncHistoryActivity activity = rewardListener.adapter.activity;
		HashMap<String, String> map = new HashMap<>();
		// The server receives package name and history id, both as strings.
		map.put("package_name", InitApp.context.getPackageName());
		// The id is sent as its decimal string; for example, 42 becomes "42".
		map.put("id", String.valueOf(history.getId()));
		LoadingDialog loadingDialog = new LoadingDialog(activity.self2);
		// The loading dialog is shown before the request and handed to SyncHistoryDeleteCallback
		// together with the history.
		loadingDialog.show();
		// The endpoint is the BASE_URL constant followed by the delete path. SyncDeleteCallback
		// also receives the activity.
		HttpHelper.Holder.INSTANCE.request(Constants.BASE_URL + "api/user/delete_user_oss_record/", map,
				new SyncDeleteCallback(activity, loadingDialog, history));
	}


}
