/*
 * Handles a tap on one coin package in the coins center list by making it the selected one,
 * showing its description and redrawing the list.
 */
package app.user.center.listeners;

import android.view.View;

import com.wellevan.shouzhang.base.user.data.CoinsItem;

public final class CoinItemClickListener implements View.OnClickListener {

    public final CoinsListAdapter.CoinsSelectListener listener;
    public final CoinsItem coinItem;

    public CoinItemClickListener(CoinsListAdapter.CoinsSelectListener listener, CoinsItem coinItem) {
        this.listener = listener;
        this.coinItem = coinItem;
    }

    @Override
    public final void onClick(View view) {
        // Requires the adapter's listener to be a CoinsViewCallback; any other CoinsSelectListener
        // throws ClassCastException here.
        CoinsCenterFragment fragment = ((CoinsViewCallback) listener).fragment;
        for (CoinsItem ci : fragment.coinsConfig.coinsList) {
            // Compared by identity, so only the tapped instance stays selected and all others are
            // cleared; startPay later pays for the first selected item.
            ci.selected = ci == coinItem;
        }
        fragment.descriptionView.setText(coinItem.description);
        // Rebinds every row so each reflects its new selected flag.
        fragment.coinsListAdapter.notifyDataSetChanged();
    }

}
