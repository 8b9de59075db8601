/*
 * Writes the summary title on AccountsFragment's binding from the view model's count and mode. It
 * throws the Kotlin uninitialized-property exception if the binding has not been set.
 */
package app.shop.password;

import android.widget.TextView;

import app.binding.OverlayBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressTextUpdater implements Runnable {
    public final AccountsFragment accountsFragment;

    public ProgressTextUpdater(AccountsFragment accountsFragment) {
        this.accountsFragment = accountsFragment;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(accountsFragment, "this$0");
        OverlayBinding overlayBinding = accountsFragment.binding;
        if (overlayBinding != null) {
            TextView textView = overlayBinding.title;
            StringBuilder sb = new StringBuilder();
            sb.append('共');
            sb.append(accountsFragment.getViewModel().count);
            sb.append("篇（");
            // Mode 0 shows 公开 and any other value shows 私密. For example, count 12 in mode 0
            // renders "共12篇（公开）".
            sb.append(accountsFragment.getViewModel().mode == 0 ? "公开" : "私密");
            sb.append('）');
            textView.setText(sb.toString());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
