package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.PreviewActivity;

public final class PreviewRefreshTask implements Runnable {

  public final PreviewActivity activity;

  public PreviewRefreshTask(final PreviewActivity previewActivity) {
    this.activity = previewActivity;
  }

  @Override
  public final void run() {
    activity.editView.refreshLayers();
    // The redraw is requested after refreshLayers(), so the next frame reflects its result.
    activity.editView.invalidate();
  }
}
