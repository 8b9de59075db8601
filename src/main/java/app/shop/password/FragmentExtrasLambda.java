package app.shop.password;

import androidx.fragment.app.Fragment;

import e.t.c.k;

public final class FragmentExtrasLambda extends k implements e.t.b.a {
    public final Fragment fragment;

    /**
     * The initializer argument is not stored; the extras always come from the host activity.
     */
    public FragmentExtrasLambda(final e.t.b.a initializer, final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws if the fragment is not attached.
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
