package app.shop.password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final SaveAccountFragment owner;

    public DismissClickListener(SaveAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        SaveAccountFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismissAllowingStateLoss();
    }
}
