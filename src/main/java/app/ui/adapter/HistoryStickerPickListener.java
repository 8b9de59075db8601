package app.ui.adapter;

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

public final class HistoryStickerPickListener
  implements View.OnClickListener
{
  public final BaseActivity activity;
  public final HistoryPictureAdapter.HistoryListItem.HistoryLocalItem listItem;
  
  public HistoryStickerPickListener(BaseActivity activity, HistoryPictureAdapter.HistoryListItem.HistoryLocalItem listItem)
  {
    this.activity = activity;
    this.listItem = listItem;
  }
  
  public final void onClick(View view)
  {
    
    // Both the history entry and the result point at the cached copy, not at the picked item's
    // URI.
    File cachedFile = MediaUtils.cacheAccountImage(activity, listItem.localPicture.getUri());
    // An absent key falls back to "[]", so the first pick starts from an empty history.
    String historyListString = AppUtil.getDataPrefs().getString("KEY_STICKER_HISTORY_USED_LIST", "[]");
    List historyStickerList = AppUtil.getGson().fromJson(historyListString, new HistoryStickerListToken().getType());
    
    String uri = Uri.fromFile(cachedFile).toString();
    LocalPicture picture = new LocalPicture(uri);
    HistorySticker historySticker = new HistorySticker(picture);
    // Move the sticker to the front and keep at most 20 entries
    historyStickerList.remove(historySticker);
    // The remove above drops an earlier copy only when HistorySticker equality matches it.
    // Otherwise repeats accumulate.
    historyStickerList.add(0, historySticker);
    // removeLast must shrink the list on each call, or this loop never ends.
    while (historyStickerList.size() > 20) {
      CollectionsKt.removeLast(historyStickerList);
    }
    AppUtil.setDataPref("KEY_STICKER_HISTORY_USED_LIST", AppUtil.getGson().toJson(historyStickerList));
    
    Intent intent = new Intent();
    intent.putExtra("extra_sticker_path", cachedFile.getAbsolutePath());
    // The caller reads the cached file's absolute path from "extra_sticker_path".
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}
