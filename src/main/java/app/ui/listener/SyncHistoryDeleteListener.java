/*
 * Asks the user to confirm deleting one cloud backup record. The dialog can be dismissed by the
 * back key or a tap outside, and doing so deletes nothing.
 */
package app.ui.listener;

import com.wellevan.shouzhang.data.model.SyncHistory;

import app.dialog.savepicture.TitleConfirmDialog;
import app.base.BaseActivity;

import java.util.Objects;

public final class SyncHistoryDeleteListener implements BaseActivity.Callback  {

    private final SyncHistoryDeleteClickListener parent;
    private final SyncHistory history;

    public SyncHistoryDeleteListener(SyncHistoryDeleteClickListener parent, SyncHistory history) {
        this.parent = parent;
        this.history = history;
    }

    @Override
    public final void onApply(){
        // A null parent fails here at once, before any dialog is built.
        Objects.requireNonNull(parent);
        // Only SyncHistoryDeleteConfirmListener deletes anything, and it gets the same parent and
        // history when the user confirms.
        TitleConfirmDialog dialog = new TitleConfirmDialog(parent.adapter.activity.self2, new SyncHistoryDeleteConfirmListener(parent, history));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.titleView.setText("删除确认");
        dialog.contentView.setText("删除后数据不可恢复，删除备份数据不影响本机数据。确认删除该条备份数据？");
        // The right button confirms deletion, and the left button is labeled cancel.
        dialog.rightButton.setText("删除");
        dialog.leftButton.setText("取消");
        dialog.show();
    }
}
