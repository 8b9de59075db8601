package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.PreviewActivity;

public final class PreviewDeleteFileTask implements Runnable {

  public final PreviewActivity.DeleteConfirmListener listener;

  public PreviewDeleteFileTask(final PreviewActivity.DeleteConfirmListener deleteConfirmListener) {
    this.listener = deleteConfirmListener;
  }

  @Override
  public final void run() {
    final PreviewActivity.DeleteConfirmListener deleteConfirmListener = this.listener;
    // Only deletes the row held by the preview screen; nothing here touches the UI.
    deleteConfirmListener.activity.accounts.delete();
  }
}
