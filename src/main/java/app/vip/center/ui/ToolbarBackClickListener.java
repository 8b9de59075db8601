/*
 * Bound to the VIP fragment. A click finishes the whole host activity rather than popping a
 * fragment, and requireActivity throws if the fragment is detached.
 */
package app.vip.center.ui;

import android.view.View;

/** The toolbar's back arrow closes the VIP centre. */
public final class ToolbarBackClickListener implements View.OnClickListener {
    public final VipCenterFragment fragment;

    public ToolbarBackClickListener(VipCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requireActivity().finish();
    }
}
