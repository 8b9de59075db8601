/*
 * Listener given to the product adapter; it changes the shared vipList flags and the description
 * text, then redraws the list.
 */
package app.vip.center.ui;

import com.wellevan.shouzhang.base.user.data.VipItem;

/** Selects the clicked product (only one at a time) and shows its description. */
public final class ProductClickListener implements VipProductAdapter.OnProductClickListener {
    public final VipCenterFragment fragment;

    public ProductClickListener(VipCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProductClick(VipItem item) {
        for (VipItem product : fragment.vipConfig.vipList) {
            // Compared by identity, so only the very object clicked stays selected.
            product.selected = product == item;
        }
        fragment.descriptionView.setText(item.description);
        fragment.productAdapter.notifyDataSetChanged();
    }
}
