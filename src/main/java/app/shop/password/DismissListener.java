package app.shop.password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements View.OnClickListener {
    public final AccountsListFragment owner;

    public DismissListener(AccountsListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        AccountsListFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }
}
