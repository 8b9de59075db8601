/*
 * Gson type token giving the generic List of HistorySticker type for reading sticker history JSON.
 */
package app.ui.adapter;

import com.wellevan.shouzhang.data.model.HistorySticker;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class HistoryStickerListToken
  extends TypeToken<List<? extends HistorySticker>>
{}
