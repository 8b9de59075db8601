package app.shop.password;

import android.view.View;

public final class DismissClickListener3 implements View.OnClickListener {
    public final MoveAccountDialogFragment fragment;

    public DismissClickListener3(final MoveAccountDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // Allowing state loss lets a click after the state is saved dismiss the dialog instead of
        // throwing.
        this.fragment.dismissAllowingStateLoss();
    }
}
