/*
 * Gson type token for a list of HistorySticker, used by StickerHistoryInitializer to parse the
 * saved history.
 */
package app.syvinex.update;

import com.wellevan.shouzhang.data.model.HistorySticker;

import java.util.List;

public final class HistoryStickerListType extends com.google.gson.reflect.TypeToken<List<? extends HistorySticker>> {
}
