/*
 * Click handler that copies the accounts view model's private flag into the switch view model,
 * then makes both child SimpleAccountsFragments of the SaveAccountFragment refresh their bottom
 * visibility. The refresh has to come after the flag is set so they read the new value.
 */
package app.shop.password;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.binding.FragmentHostBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SelectFragmentClickListener implements View.OnClickListener {
    public final SimpleAccountsFragment accountsFragment;
    public final Fragment fragment;
    public SelectFragmentClickListener(SimpleAccountsFragment accountsFragment, Fragment fragment) {
        this.accountsFragment = accountsFragment;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(accountsFragment, "this$0");
        accountsFragment.getSwitchViewModel().enabled = accountsFragment.getAccountsViewModel().isPrivate();
        // The stored fragment is cast to SaveAccountFragment, so a listener built with any other
        // fragment fails here with ClassCastException.
        SaveAccountFragment saveFragment = (SaveAccountFragment) fragment;
        FragmentHostBinding fragmentHostBinding = saveFragment.binding;
        if (fragmentHostBinding != null) {
            ((SimpleAccountsFragment) fragmentHostBinding.secondaryFragment.getFragment()).updateBottomVisibility();
            FragmentHostBinding fragmentHostBinding2 = saveFragment.binding;
            if (fragmentHostBinding2 != null) {
                ((SimpleAccountsFragment) fragmentHostBinding2.primaryFragment.getFragment()).updateBottomVisibility();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
