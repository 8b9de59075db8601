/*
 * Turns a local image reference into a File and writes it into slot 0 of an array supplied by the
 * caller, so any other task holding the same array can read it after this runs.
 */
package app.ui.listener;

import android.util.Log;
import android.net.Uri;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;

public final class LocalImageLoadTask implements Runnable {

  public final String localPath;
  public final File[] imgFile;

  public LocalImageLoadTask(final String localPath, final File[] files) {
    this.localPath = localPath;
    this.imgFile = files;
  }

  @Override
  public final void run() {
    final File[] imgFile = this.imgFile;
    try {
      // A leading slash is taken as a file-system path. Anything else is parsed as a Uri and
      // converted by UriUtils. If the conversion throws, the error is logged and slot 0 keeps its
      // previous value.
      if (localPath.startsWith("/")) {
        imgFile[0] = new File(localPath);
      } else {
        imgFile[0] = UriUtils.uri2File(Uri.parse(localPath));
      }
      LogUtils.log(Log.DEBUG, EditAccountsActivity.TAG, "imgFile", imgFile[0].getAbsolutePath());
    }
    catch (Exception ex) {
        LogUtils.e(EditAccountsActivity.TAG, ex);
    }
  }
}
