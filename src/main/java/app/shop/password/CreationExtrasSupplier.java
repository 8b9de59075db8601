/*
 * Zero-argument Kotlin function that holds a fragment; each invoke returns whatever
 * ViewDialogUtils.activityCreationExtras gives for it, used as creation extras for the fragment's
 * lazy view model.
 */
package app.shop.password;

import androidx.fragment.app.Fragment;

import app.util.view.common.ViewDialogUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {

    public final Fragment fragment;

    public CreationExtrasSupplier(Function0 extrasProducer, Fragment fragment) {
        // super(0) records the arity of zero that Function0 implies.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return ViewDialogUtils.activityCreationExtras(this.fragment, "requireActivity().defaultViewModelCreationExtras");
    }
}
