package app.shop.password;

import app.ui.adapter.HistoryPictureAdapter;

/**
 * Keeps the parent presenter but declares no callback methods of its own.
 */
public final class CartDialogCallback implements HistoryPictureAdapter.HistoryItemClickListener {
    public final ShopPresenter parent;

    public CartDialogCallback(ShopPresenter parent) {
        this.parent = parent;
    }


}
