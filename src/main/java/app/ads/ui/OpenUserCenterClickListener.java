/*
 * A settings click listener that builds an intent for SmartFragmentActivity, tagged with
 * extra_position "settings". It hands that intent to ViewDialogUtils.startWithClassName together
 * with UserCenterStartFragment's class, the extra_fragment_class_name key and the host's activity.
 */
package app.ads.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.user.center.listeners.UserCenterStartFragment;
import app.util.view.common.ViewDialogUtils;

/**
 * The Settings user-centre row: opens UserCenterStartFragment in SmartFragmentActivity in the
 * default mode (no extra_mode, so 1).
 */
public final class OpenUserCenterClickListener implements View.OnClickListener {
    public final SettingsFragment.SettingsContentFragment host;

    public OpenUserCenterClickListener(SettingsFragment.SettingsContentFragment settingsContentFragment) {
        this.host = settingsContentFragment;
    }

    @Override
    public final void onClick(View view) {
        // The activity is resolved once up front; requireActivity throws if the settings fragment
        // is detached.
        FragmentActivity activity = this.host.requireActivity();
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_position", "settings");
        ViewDialogUtils.startWithClassName(UserCenterStartFragment.class, intent, "extra_fragment_class_name", activity, intent);
    }
}
