package app.shop.password;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.binding.FragmentHostBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SelectFragmentClickListener implements View.OnClickListener {
    public final SelectFragmentDialog owner;
    public final Fragment target;
    public SelectFragmentClickListener(SelectFragmentDialog selectFragmentDialog, Fragment fragment) {
        this.owner = selectFragmentDialog;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        SelectFragmentDialog selectFragmentDialog = this.owner;
        Fragment fragment = this.target;
        int i = SelectFragmentDialog.ID;
        Intrinsics.checkNotNullParameter(selectFragmentDialog, "this$0");
        selectFragmentDialog.getPrivacyState().isPrivate = selectFragmentDialog.getSwitchState().isChecked();
        AccountsOperationDialog accountsOperationDialog = (AccountsOperationDialog) fragment;
        FragmentHostBinding fragmentHostBinding = accountsOperationDialog.binding;
        if (fragmentHostBinding != null) {
            ((SelectFragmentDialog) fragmentHostBinding.secondaryFragment.getFragment()).refresh();
            FragmentHostBinding fragmentHostBinding2 = accountsOperationDialog.binding;
            if (fragmentHostBinding2 != null) {
                ((SelectFragmentDialog) fragmentHostBinding2.primaryFragment.getFragment()).refresh();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
