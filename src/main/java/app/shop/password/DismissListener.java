/*
 * Click handler that calls dismiss on the AccountsListFragment it was built with.
 */
package app.shop.password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements View.OnClickListener {
    public final AccountsListFragment fragment;

    public DismissListener(AccountsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }
}
