package app.ui.adapter;

import com.wellevan.shouzhang.data.model.HistorySticker;

import d.g.c.w.a;

import java.util.List;

/**
 * Carries the List<? extends HistorySticker> type, read through getType() when parsing the
 * history.
 */
public final class HistoryStickerListToken
  extends a<List<? extends HistorySticker>>
{}
