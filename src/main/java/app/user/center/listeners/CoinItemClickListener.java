package app.user.center.listeners;

import android.view.View;

import com.wellevan.shouzhang.base.user.data.CoinsItem;

/**
 * Click on one coin package: it makes that package the single selection and shows its description.
 */
public final class CoinItemClickListener implements View.OnClickListener {

    public final VipListAdapter.VipSelectListener listener;
    public final CoinsItem coinItem;

    public CoinItemClickListener(VipListAdapter.VipSelectListener listener, CoinsItem coinItem) {
        this.listener = listener;
        this.coinItem = coinItem;
    }

    @Override
    public final void onClick(View view) {
        VipListAdapter.VipSelectListener listener1 = this.listener;
        CoinsItem coinItem1 = this.coinItem;

        // Requires the adapter's listener to be a CoinsViewCallback; any other VipSelectListener
        // throws ClassCastException here.
        CoinsCenterFragment fragment = ((CoinsViewCallback) listener1).fragment;
        for (CoinsItem ci : fragment.coinsConfig.coinsList) {
            // Reference comparison, so exactly this item ends up selected and all others are
            // cleared.
            ci.selected = ci == coinItem1;
        }
        fragment.descriptionView.setText(coinItem1.description);
        fragment.vipListAdapter.notifyDataSetChanged();
    }

}
