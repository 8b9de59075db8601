/*
 * Zero-argument Kotlin function holding a fragment; each invoke returns what
 * ViewDialogUtils.activityViewModelStore yields for it, the store in which the fragment's lazy
 * view model is kept.
 */
package app.shop.password;

import androidx.fragment.app.Fragment;

import app.util.view.common.ViewDialogUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {

    public final Fragment fragment;

    public ViewModelStoreSupplier(Fragment fragment) {
        // Arity zero, matching Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return ViewDialogUtils.activityViewModelStore(this.fragment, "requireActivity().viewModelStore");
    }
}
