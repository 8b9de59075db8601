/*
 * Click handler on the settings content fragment that opens the About screen: it builds an intent
 * for SmartFragmentActivity and passes it, AboutFragment, the extra_fragment_class_name key and
 * the activity to ViewDialogUtils.startWithClassName.
 */
package app.ads.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.util.view.common.ViewDialogUtils;

    public final class OpenAboutListener implements View.OnClickListener {
        public final SettingsFragment.SettingsContentFragment host;

        public OpenAboutListener(SettingsFragment.SettingsContentFragment settingsContentFragment) {
            this.host = settingsContentFragment;
        }

        @Override
        public final void onClick(View view) {
            Class<AboutFragment> cls = AboutFragment.class;
            // requireActivity throws IllegalStateException if the fragment has been detached by
            // the time the click arrives.
            FragmentActivity activity = this.host.requireActivity();
            Intent intent = new Intent(activity, SmartFragmentActivity.class);
            ViewDialogUtils.startWithClassName(cls, intent, "extra_fragment_class_name", activity, intent);
        }
    }
