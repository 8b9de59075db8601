/*
 * Completes a confirmed delete on the preview screen. It logs an analytics event, posts an
 * UpdateAccountsEvent on the default EventBus so subscribers can refresh, shows a short success
 * toast, dismisses the dialog and finishes the activity.
 */
package app.ui.listener;


import app.dialog.savepicture.ConfirmDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.data.events.UpdateAccountsEvent;
import com.wellevan.shouzhang.ui.activity.PreviewActivity;

public final class PreviewDeleteTask implements Runnable {

  public final ConfirmDialog dialog;
  public final PreviewActivity.DeleteConfirmListener listener;

  public PreviewDeleteTask(final PreviewActivity.DeleteConfirmListener deleteConfirmListener, final ConfirmDialog dialog) {
    this.listener = deleteConfirmListener;
    this.dialog = dialog;
  }

  @Override
  public final void run() {

      listener.activity.analytics.onEvent("um_event_delete_note");
      org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateAccountsEvent(true));
      ToastUtils.showShort("删除成功");
      // The dialog is dismissed before finish(), so it is not left attached to a closing activity.
      dialog.dismiss();
      listener.activity.finish();
  }
}
