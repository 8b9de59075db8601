/*
 * Starts a generic fragment host showing UserCenterStartFragment; the VIP centre is not finished.
 */
package app.vip.center.ui;

import android.content.Intent;
import android.view.View;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.user.center.listeners.UserCenterStartFragment;

/** The top section (the user's VIP state) opens the user centre. */
public final class TopSectionClickListener implements View.OnClickListener {
    public final VipCenterFragment fragment;

    public TopSectionClickListener(VipCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.requireActivity(), SmartFragmentActivity.class);
        // The fragment to show travels as its full class name, the key and value the host activity
        // reads.
        intent.putExtra("extra_fragment_class_name", UserCenterStartFragment.class.getName());
        fragment.requireActivity().startActivity(intent);
    }
}
