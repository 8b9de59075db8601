package app.shop.password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the owning CartFragment when clicked.
 */
public final class DismissClickListener2 implements View.OnClickListener {

    public final CartFragment owner;

    public DismissClickListener2(CartFragment SyviNexFragment) {
        this.owner = SyviNexFragment;
    }

    @Override
    public final void onClick(View view) {
        CartFragment syviNexFragment = this.owner;
        Intrinsics.checkNotNullParameter(syviNexFragment, "this$0");
        // Unlike dismiss, this does not throw when called after the state has been saved.
        syviNexFragment.dismissAllowingStateLoss();
    }
}
