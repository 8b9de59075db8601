/*
 * Handles a tap on a local picture. It copies the picture into the cache with
 * MediaUtils.cacheAccountImage and moves a HistorySticker for the cached file to the front of the
 * JSON history list in data prefs. It then finishes the activity with RESULT_OK.
 */
package app.ui.adapter;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.wellevan.shouzhang.data.model.HistorySticker;
import com.wellevan.shouzhang.data.model.LocalPicture;

import app.base.BaseActivity;
import app.base.util.MediaUtils;

import app.support.util.AppUtil;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.List;

public final class LocalPictureClickListener
  implements View.OnClickListener
{
  public final BaseActivity activity;
  public final Context context;
  public final LocalPicture localPicture;
  
  public LocalPictureClickListener(Context context, LocalPicture localPicture, BaseActivity activity)
  {
    this.context = context;
    this.localPicture = localPicture;
    this.activity = activity;
  }
  
  public final void onClick(View view)
  {
    
    File cachedFile = MediaUtils.cacheAccountImage(context, localPicture.getUri());
    // The "[]" default makes the first run parse to an empty list instead of failing.
    String historyListString = AppUtil.getDataPrefs().getString("KEY_STICKER_HISTORY_USED_LIST", "[]");
    List historyStickerList = AppUtil.getGson().fromJson(historyListString, new HistoryStickerTypeToken().getType());
    
    String uri = Uri.fromFile(cachedFile).toString();
    LocalPicture picture = new LocalPicture(uri);
    HistorySticker historySticker = new HistorySticker(picture);
    // Move the sticker to the front and keep at most 20 entries
    historyStickerList.remove(historySticker);
    // Example: with 20 stored entries that do not hold this sticker, the list grows to 21 and the
    // loop drops the oldest. If the sticker was already stored, remove leaves 19 and add makes 20,
    // so nothing is dropped.
    historyStickerList.add(0, historySticker);
    // Each removeLast call must shrink the list, or this loop never terminates.
    while (historyStickerList.size() > 20) {
      CollectionsKt.removeLast(historyStickerList);
    }
    AppUtil.setDataPref("KEY_STICKER_HISTORY_USED_LIST", AppUtil.getGson().toJson(historyStickerList));
    
    Intent intent = new Intent();
    intent.putExtra("extra_sticker_path", cachedFile.getAbsolutePath());
    // The caller gets the cached file's absolute path under "extra_sticker_path".
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}
