/*
 * Starts the crop screen for an image file found in slot 0 of a shared one-element array, using
 * the activity of the image picker callback and request code 6.
 */
package app.ui.listener;

import android.content.Intent;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.CropActivity;

import java.io.File;

public final class CropLaunchTask implements Runnable {
  public final File[] imgFiles;
  public final AccountsImagePickCallback listener;

  public CropLaunchTask(final AccountsImagePickCallback selectListener, final File[] imgFiles) {
    listener = selectListener;
    this.imgFiles = imgFiles;
  }

  @Override
  public final void run() {
    final File[] imgFiles = this.imgFiles;
    // Only the first slot is read. When it is null, no screen starts.
    if (imgFiles[0] != null) {
      Intent intent = new Intent(listener.activity.context, CropActivity.class);
      intent.putExtra("EXTRA_SELECT_LOCAL_IMG_PATH", imgFiles[0].getAbsolutePath());
      listener.activity.startActivityForResult(intent, 6);
      listener.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
  }
}
