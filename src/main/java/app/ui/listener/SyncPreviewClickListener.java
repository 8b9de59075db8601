/*
 * Handles the two buttons of the sync history dialog. The left button dismisses the dialog and
 * opens the sync preview screen, passing the history result as a Gson JSON string. The right
 * button only dismisses it.
 */
package app.ui.listener;

import android.content.Intent;

import app.dialog.savepicture.TitleConfirmDialog;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.SyncHistoryResult;
import com.wellevan.shouzhang.ui.activity.SyncDataPreviewActivity;

import app.support.util.AppUtil;

public class SyncPreviewClickListener implements TitleConfirmDialog.TitleConfirmDialogListener {
  public final SyncHistoryResult result;
  public final SyncBackupCallback callback;

  public SyncPreviewClickListener(SyncBackupCallback callback, SyncHistoryResult result) {
    this.callback = callback;
    this.result = result;
  }

  @Override
  public void onLeftClicked(TitleConfirmDialog dialog) {
    dialog.dismiss();

    // The context and the activity come from the backup callback that created this listener.
    Intent intent = new Intent(callback.activity.context, SyncDataPreviewActivity.class);
    intent.putExtra("EXTRA_SYNC_HISTORY_DATA", AppUtil.getGson().toJson(result));
    callback.activity.startActivity(intent);
    callback.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
  }

  @Override
  public void onRightClicked(TitleConfirmDialog dialog) {
    dialog.dismiss();
  }
}
