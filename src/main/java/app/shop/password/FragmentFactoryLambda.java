package app.shop.password;

import androidx.fragment.app.Fragment;

import e.t.c.k;

public final class FragmentFactoryLambda extends k implements e.t.b.a {
    public final Fragment fragment;

    public FragmentFactoryLambda(final Fragment fragment) {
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
