/*
 * Same action as the register screen's terms link, but bound to the VIP fragment; the activity is
 * looked up on each click, and requireActivity throws once the fragment is detached.
 */
package app.vip.center.ui;

import android.view.View;

import app.support.util.AppUtil;

/** The VIP contract link opens the terms of service. */
public final class VipContractClickListener implements View.OnClickListener {
    public final VipCenterFragment fragment;

    public VipContractClickListener(VipCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtil.openTermsOfService(fragment.requireActivity());
    }
}
