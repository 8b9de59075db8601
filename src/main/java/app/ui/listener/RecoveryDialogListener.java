/*
 * Handles the restore confirmation dialog. The left button only dismisses it. The right one
 * dismisses it, shows a loading dialog and asks CloudSync to restore the history's file, reporting
 * the outcome through an inner callback.
 */
package app.ui.listener;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.data.events.RecoveryAccountsEvent;
import com.wellevan.shouzhang.data.model.SyncHistory;

import app.base.util.CloudSync;
import app.base.util.CloudSyncCallback;
import app.dialog.savepicture.LoadingDialog;
import app.dialog.savepicture.TitleConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class RecoveryDialogListener implements TitleConfirmDialog.TitleConfirmDialogListener {
    public final RecoveryClickListener clickListener;
    public final SyncHistory history;

    @Override
    public void onLeftClicked(TitleConfirmDialog titleConfirmDialog) {
        titleConfirmDialog.dismiss();
    }

    public RecoveryDialogListener(RecoveryClickListener recoveryClickListener, SyncHistory syncHistory) {
        this.clickListener = recoveryClickListener;
        this.history = syncHistory;
    }

    @Override
    public void onRightClicked(TitleConfirmDialog titleConfirmDialog) {
        titleConfirmDialog.dismiss();
        LoadingDialog loadingDialog = new LoadingDialog(this.clickListener.adapter.activity.self2);
        TextView textView = loadingDialog.tipView;
        // The tip text is set only when the loading dialog has a tipView.
        if (textView != null) {
            textView.setText("正在从云端恢复数据...");
        }
        loadingDialog.show();
        CloudSync.Callback callback = new CloudSync.Callback() {
            @Override
            public void onSuccess(String filename) {
                // Success closes the loader, posts RecoveryAccountsEvent on the default EventBus
                // for subscribers, shows a success toast and logs an analytics event.
                loadingDialog.dismiss();
                EventBus.getDefault().post(new RecoveryAccountsEvent());
                ToastUtils.showShort("恢复成功");
                RecoveryDialogListener.this.clickListener.adapter.activity.analytics.onEvent("um_event_recover");
            }

            @Override
            public void onFailure(String filename, int code, String msg) {
                // Failure closes the loader and shows the message after a restore-failed prefix.
                loadingDialog.dismiss();
                ToastUtils.showShort(String.format("恢复失败，%s", msg));
            }

            @Override
            public void onError(String msg) {
                // Errors reuse onFailure with a null filename and code 0, so e.g. msg "timeout"
                // shows the same failure toast with "timeout" appended.
                onFailure(null, 0, msg);
            }

            @Override
            public void onProgress(String msg) {
            }
        };
        CloudSync.restore(this.history.getFilename(), new CloudSyncCallback(callback));
    }
}
