/*
 * Keeps the coins fragment for the coins list adapter's selection callback.
 */
package app.user.center.listeners;

public final class CoinsViewCallback implements CoinsListAdapter.CoinsSelectListener {
    public final CoinsCenterFragment fragment;

    public CoinsViewCallback(CoinsCenterFragment fragment) {
        this.fragment = fragment;
    }
}
