/*
 * Rebuilds the recent-sticker list from saved preferences. invoke reads the stored JSON, parses it
 * with Gson into HistorySticker objects, and converts each one into a HistoryPictureAdapter item.
 * The single shared INSTANCE serves as the lazy initializer in StickerHistoryViewModel.
 */
package app.syvinex.update;

import com.wellevan.shouzhang.data.model.HistorySticker;
import com.wellevan.shouzhang.data.model.LocalPicture;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.support.util.AppUtil;
import app.ui.adapter.HistoryPictureAdapter;
import remotedata.list.RemoteData;

public final class StickerHistoryInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final StickerHistoryInitializer INSTANCE = new StickerHistoryInitializer();

    public StickerHistoryInitializer() {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
    }

    // Rebuilds the list items of the recently used stickers kept in preferences.
    @Override
    public Object invoke() {
        ArrayList list = new ArrayList();
        // When nothing has been saved, the default "[]" parses to an empty list, so the result is
        // empty.
        String json = AppUtil.getDataPrefs().getString("KEY_STICKER_HISTORY_USED_LIST", "[]");
        List<HistorySticker> stickers = AppUtil.getGson()
                .fromJson(
                        json,
                        new HistoryStickerListType().getType());
        for (HistorySticker historySticker : stickers) {
            int type = historySticker.getType();
            // Type 0 wraps remote data and type 1 wraps a local picture. Entries of any other type
            // are skipped, so three stored entries with types 0, 2 and 1 yield two items.
            if (type == 0) {
                RemoteData remoteData = historySticker.getRemoteData();
                Objects.requireNonNull(remoteData);
                list.add(new HistoryPictureAdapter.HistoryListItem.HistoryRemoteItem(remoteData));
            } else if (type == 1) {
                LocalPicture localPicture = historySticker.getLocalPicture();
                Objects.requireNonNull(localPicture);
                list.add(new HistoryPictureAdapter.HistoryListItem.HistoryLocalItem(localPicture));
            }
        }
        return list;
    }
}
