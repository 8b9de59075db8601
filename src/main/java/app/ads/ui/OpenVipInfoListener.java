/*
 * Click handler held by the settings content fragment; it builds the same intent as
 * OpenVipCenterListener, so both open the same VIP center screen.
 */
package app.ads.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.vip.center.ui.VipCenterFragment;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.util.view.common.ViewDialogUtils;

    /**
     * Launches SmartFragmentActivity with VipCenterFragment (the VIP info screen) passed as the fragment class under
     * "extra_fragment_class_name".
     */
    public final class OpenVipInfoListener implements View.OnClickListener {
        public final SettingsFragment.SettingsContentFragment host;

        public OpenVipInfoListener(SettingsFragment.SettingsContentFragment settingsContentFragment) {
            this.host = settingsContentFragment;
        }

        @Override
        public final void onClick(View view) {
            // The activity serves both as the intent's source context and as the activity passed
            // on to start it; requireActivity throws IllegalStateException if the fragment is
            // detached.
            FragmentActivity activity = this.host.requireActivity();
            Intent intent = new Intent(activity, SmartFragmentActivity.class);
            ViewDialogUtils.startWithClassName(VipCenterFragment.class, intent, "extra_fragment_class_name", activity, intent);
        }
    }
