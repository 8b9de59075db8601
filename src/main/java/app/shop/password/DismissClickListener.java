/*
 * Click handler that closes its SaveAccountFragment with dismissAllowingStateLoss, so it works
 * even after the host has saved its state.
 */
package app.shop.password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final SaveAccountFragment fragment;

    public DismissClickListener(SaveAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismissAllowingStateLoss();
    }
}
