package app.shop.password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the owning CartFragment when clicked.
 */
public final class CartDismissClickListener implements View.OnClickListener {

    public final CartFragment owner;

    public CartDismissClickListener(CartFragment cartFragment) {
        this.owner = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        CartFragment cartFragment = this.owner;
        Intrinsics.checkNotNullParameter(cartFragment, "this$0");
        // Unlike dismiss, this does not throw when called after the state has been saved.
        cartFragment.dismissAllowingStateLoss();
    }
}
