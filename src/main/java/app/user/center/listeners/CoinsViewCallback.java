package app.user.center.listeners;

public final class CoinsViewCallback implements VipListAdapter.VipSelectListener {
    public final CoinsCenterFragment fragment;

    public CoinsViewCallback(CoinsCenterFragment fragment) {
        this.fragment = fragment;
    }
}
