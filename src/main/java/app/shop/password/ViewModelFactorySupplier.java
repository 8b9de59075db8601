/*
 * Zero-argument Kotlin function holding a fragment; each invoke returns the view-model factory
 * that ViewDialogUtils.activityViewModelFactory yields for it, used by the fragment's lazy view
 * model.
 */
package app.shop.password;

import androidx.fragment.app.Fragment;

import app.util.view.common.ViewDialogUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {

    public final Fragment fragment;

    public ViewModelFactorySupplier(Fragment fragment) {
        // super(0) records the arity of zero that Function0 implies.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return ViewDialogUtils.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
