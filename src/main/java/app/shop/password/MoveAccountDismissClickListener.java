/*
 * Dismisses the MoveAccountDialogFragment given at construction whenever the view it is attached
 * to is clicked; the clicked view itself is ignored.
 */
package app.shop.password;

import android.view.View;

public final class MoveAccountDismissClickListener implements View.OnClickListener {
    public final MoveAccountDialogFragment fragment;

    public MoveAccountDismissClickListener(final MoveAccountDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // Allowing state loss lets a click after the state is saved dismiss the dialog instead of
        // throwing.
        this.fragment.dismissAllowingStateLoss();
    }
}
