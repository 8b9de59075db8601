/*
 * Bridges a row's View click to the product listener. The item is fixed when the listener is
 * built, so a rebound row needs a new instance to report its new product.
 */
package app.vip.center.ui;

import android.view.View;

import com.wellevan.shouzhang.base.user.data.VipItem;

/** A product row's click: hands the row's product to the adapter's listener. */
public final class ProductItemClickListener implements View.OnClickListener {
    public final VipProductAdapter.OnProductClickListener listener;
    public final VipItem item;

    public ProductItemClickListener(VipProductAdapter.OnProductClickListener listener, VipItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        listener.onProductClick(item);
    }
}
