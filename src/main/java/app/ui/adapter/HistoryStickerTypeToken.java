/*
 * Gson type token for a list of HistorySticker, passed to fromJson when the sticker history JSON
 * is read.
 */
package app.ui.adapter;

import com.wellevan.shouzhang.data.model.HistorySticker;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class HistoryStickerTypeToken
  extends TypeToken<List<? extends HistorySticker>>
{}
