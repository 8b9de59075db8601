package app.ui.listener;

import android.app.Dialog;

import app.notes.core.ui.dialog.PromptDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.data.events.UpdateAccountsEvent;
import com.wellevan.shouzhang.ui.activity.PreviewActivity;

public final class PreviewDeleteTask implements Runnable {

  public final PromptDialog dialog;
  public final PreviewActivity.DeleteConfirmListener listener;

  public PreviewDeleteTask(final PreviewActivity.DeleteConfirmListener deleteConfirmListener, final PromptDialog dialog) {
    this.listener = deleteConfirmListener;
    this.dialog = dialog;
  }

  @Override
  public final void run() {
      final PreviewActivity.DeleteConfirmListener deleteConfirmListener = this.listener;
      // The dialog is dismissed before finish(), so it is not left attached to a finishing
      // activity.
      final Dialog promptDialog = this.dialog;

      deleteConfirmListener.this$0.eventReporter.trackEvent("um_event_delete_note");
      // UpdateAccountsEvent(true) is posted before the screen closes.
      i.a.a.c_2.b().g(new UpdateAccountsEvent(true));
      ToastUtils.c("删除成功");
      promptDialog.dismiss();
      deleteConfirmListener.this$0.finish();
  }
}
