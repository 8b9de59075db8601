/*
 * The item click callback that StickerHistoryFragment passes to HistoryPictureAdapter, holding a
 * reference back to that fragment.
 */
package app.shop.password;

import app.ui.adapter.HistoryPictureAdapter;

/**
 * Keeps the parent fragment but declares no callback methods of its own.
 */
public final class StickerHistoryItemListener implements HistoryPictureAdapter.HistoryItemClickListener {
    public final StickerHistoryFragment parent;

    public StickerHistoryItemListener(StickerHistoryFragment parent) {
        this.parent = parent;
    }


}
