/*
 * A zero-argument function that returns the creation extras of the activity hosting the stored
 * fragment each time it is invoked.
 */
package app.shop.password;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtrasProvider extends Lambda implements Function0 {
    /**
     * Read on every invoke, so the extras come from whatever activity the fragment is attached to
     * at that call.
     */
    public final Fragment fragment;

    /**
     * The initializer argument is not stored; the extras always come from the host activity.
     */
    public ActivityCreationExtrasProvider(final Function0 initializer, final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws if the fragment is not attached.
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
