/*
 * Handles the buttons of a confirm dialog on the sync screen. The left button opens the sync
 * history screen, sliding in from the right, and the right button only closes the dialog.
 */
package app.ui.listener;

import android.content.Intent;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.SyncDataActivity;
import com.wellevan.shouzhang.ui.activity.SyncHistoryActivity;

import app.dialog.savepicture.TitleConfirmDialog;

public
class SyncDialogListener implements TitleConfirmDialog.TitleConfirmDialogListener
{
    public final SyncDataActivity activity;

    public SyncDialogListener(SyncDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLeftClicked(TitleConfirmDialog dialog)
    {
        // The dialog is dismissed before navigating, so it does not stay over the sync screen.
        dialog.dismiss();
        Intent intent = new Intent(activity.context, SyncHistoryActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onRightClicked(TitleConfirmDialog dialog)
    {
        dialog.dismiss();
    }
}
