package app.shop.password;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.binding.FragmentHostBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SelectFragmentClickListener implements View.OnClickListener {
    public final SimpleAccountsFragment owner;
    public final Fragment target;
    public SelectFragmentClickListener(SimpleAccountsFragment selectFragmentDialog, Fragment fragment) {
        this.owner = selectFragmentDialog;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        SimpleAccountsFragment selectFragmentDialog = this.owner;
        Fragment fragment = this.target;
        int i = SimpleAccountsFragment.Companion;
        Intrinsics.checkNotNullParameter(selectFragmentDialog, "this$0");
        selectFragmentDialog.getColorViewModel().enabled = selectFragmentDialog.getAccountsViewModel().isPrivate();
        ParentFragment accountsOperationDialog = (ParentFragment) fragment;
        FragmentHostBinding fragmentHostBinding = accountsOperationDialog.binding;
        if (fragmentHostBinding != null) {
            ((SimpleAccountsFragment) fragmentHostBinding.secondaryFragment.getFragment()).updateBottomVisibility();
            FragmentHostBinding fragmentHostBinding2 = accountsOperationDialog.binding;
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
