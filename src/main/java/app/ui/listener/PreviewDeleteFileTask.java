/*
 * Deletes the notebook held by the preview activity through its accounts object. Nothing here
 * gives feedback or closes the screen.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.PreviewActivity;

public final class PreviewDeleteFileTask implements Runnable {

  public final PreviewActivity.DeleteConfirmListener listener;

  public PreviewDeleteFileTask(final PreviewActivity.DeleteConfirmListener deleteConfirmListener) {
    this.listener = deleteConfirmListener;
  }

  @Override
  public final void run() {
    listener.activity.accounts.delete();
  }
}
