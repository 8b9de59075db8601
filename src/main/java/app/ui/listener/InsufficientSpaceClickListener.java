package app.ui.listener;

import android.content.Intent;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.SyncDataActivity;
import com.wellevan.shouzhang.ui.activity.SyncHistoryActivity;

import app.dialog.savepicture.TitleConfirmDialog;

/**
 * The low-space dialog's buttons: left (清理空间) opens the backup history to delete backups,
 * right (重新选择) goes back to the selection.
 */
public class InsufficientSpaceClickListener implements TitleConfirmDialog.TitleConfirmDialogListener {
    public final SyncDataActivity activity;

    public InsufficientSpaceClickListener(SyncDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClicked(TitleConfirmDialog dialog) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity.context, SyncHistoryActivity.class));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onRightClicked(TitleConfirmDialog dialog) {
        dialog.dismiss();
    }
}
