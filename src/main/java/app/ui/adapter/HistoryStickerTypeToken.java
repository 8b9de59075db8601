package app.ui.adapter;

import com.wellevan.shouzhang.data.model.HistorySticker;

import d.g.c.w.a;

import java.util.List;

/**
 * Has the same type argument as HistoryStickerListToken. LocalPictureClickListener uses it for
 * parsing.
 */
public final class HistoryStickerTypeToken
  extends a<List<? extends HistorySticker>>
{}
