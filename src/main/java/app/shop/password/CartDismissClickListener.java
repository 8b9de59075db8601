/*
 * A click handler that holds one cart fragment from construction until every later click.
 */
package app.shop.password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the owning CartFragment when clicked.
 */
public final class CartDismissClickListener implements View.OnClickListener {

    public final CartFragment cartFragment;

    public CartDismissClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        // Throws if the constructor was given null, so a listener built without a fragment fails
        // on its first click.
        Intrinsics.checkNotNullParameter(cartFragment, "this$0");
        // Unlike dismiss, this does not throw when called after the state has been saved.
        cartFragment.dismissAllowingStateLoss();
    }
}
