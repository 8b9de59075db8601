/*
 * Asks for confirmation before restoring one backup record. It shows a cancelable dialog warning
 * that the record's journals overwrite the matching local ones. Its buttons are handled by a
 * RecoveryDialogListener bound to the owner and the chosen history.
 */
package app.ui.listener;

import com.wellevan.shouzhang.data.model.SyncHistory;

import app.dialog.savepicture.TitleConfirmDialog;
import app.base.BaseActivity;

import java.util.Objects;

public final
class RestoreDialogCallback implements BaseActivity.Callback
{
    public final RecoveryClickListener owner;
    public final SyncHistory history;

    public RestoreDialogCallback(RecoveryClickListener owner, SyncHistory history)
    {
        this.owner = owner;
        this.history = history;
    }

    @Override
    public final void onApply()
    {

        Objects.requireNonNull(owner);
        final TitleConfirmDialog dialog = new TitleConfirmDialog(owner.adapter.activity.context, new RecoveryDialogListener(owner, history));
        // Tapping outside the dialog or pressing back closes it without restoring.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.titleView.setText("数据恢复");
        dialog.contentView.setText("恢复数据会将该条备份记录中的手帐恢复到本机，覆盖本机上对应的手帐，不影响其它手帐，确定恢复？");
        dialog.rightButton.setText("恢复");
        dialog.leftButton.setText("取消");
        dialog.show();
    }
}
