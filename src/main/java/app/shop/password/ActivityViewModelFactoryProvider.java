/*
 * A zero-argument function that returns the stored fragment's host activity view model factory
 * each time it is called.
 */
package app.shop.password;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelFactoryProvider(final Fragment fragment) {
        // The 0 passed to Lambda is the arity, matching Function0, which takes no parameters.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Returns the host activity's default factory; requireActivity throws when the fragment is
        // detached.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
