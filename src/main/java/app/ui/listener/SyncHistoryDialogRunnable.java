/*
 * Reports the outcome of a backup in a cancelable confirm dialog. When the result says the data
 * did not already exist, it refreshes the sync data, logs the backup event and shows the success
 * text. Otherwise it says the selected journal was backed up before and has not changed since.
 * Button taps go to a SyncPreviewClickListener built from the same callback and result.
 */
package app.ui.listener;

import app.dialog.savepicture.TitleConfirmDialog;

import com.wellevan.shouzhang.data.model.SyncHistoryResult;

public final class SyncHistoryDialogRunnable implements Runnable {
    public final SyncBackupCallback callback;

    public final SyncHistoryResult result;
    public SyncHistoryDialogRunnable(SyncBackupCallback callback, SyncHistoryResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        TitleConfirmDialog dialog = new TitleConfirmDialog(callback.activity.self2, new SyncPreviewClickListener(callback, result));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // isExists() being false is the success branch, and only this branch refreshes the
        // activity's sync data.
        if (!result.isExists()) {
            callback.activity.refreshSyncData();
            dialog.titleView.setText("备份成功");
            dialog.contentView.setText("所选数据已备份到云端个人空间");
            callback.activity.analytics.onEvent("um_event_backup_success");
        } else {
            dialog.titleView.setText("温馨提示");
            dialog.contentView.setText("您所选的手帐已备份过，且距离上次备份到现在并未修改，不用重复备份哦");
        }
        dialog.rightButton.setText("好的");
        dialog.leftButton.setText("查看");
        dialog.show();
    }
}
