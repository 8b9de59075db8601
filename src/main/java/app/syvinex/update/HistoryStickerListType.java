package app.syvinex.update;

import com.wellevan.shouzhang.data.model.HistorySticker;

import java.util.List;

/**
 * An instance's getType() is passed with the stored JSON in StickerHistoryInitializer.
 */
public final class HistoryStickerListType extends d.g.c.w.a<List<? extends HistorySticker>> {
}
