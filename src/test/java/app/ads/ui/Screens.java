/*
 * Shared helpers for the settings tests: they seed the remote config store, open Settings inside
 * SmartFragmentActivity, click a row and return the intent it started, and read which fragment
 * that intent asks to host.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shared.kit.modules.config.ConfigStorage;

import static org.robolectric.Shadows.shadowOf;

/** Opens Settings as home does, clicks its rows and reads the screens they start. */
public class Screens {

    static final String SETTINGS = "app.ads.ui.SettingsFragment";

    /** The kept remote config, as the start-up loaded it. */
    static void remoteConfig(String key, String value) {
        // Writes into the same preferences file that ConfigStorage reads, so it must be called
        // before opening the screen that reads the key.
        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigStorage.PREF_NAME, 0).edit()
                .putString(key, value).commit();
    }

    /**
     * Settings as home would open it: SmartFragmentActivity hosting SettingsFragment. Settings is
     * named, not referenced, until the VIP centre its VIP row opens is in the build.
     */
    static FragmentActivity openSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartFragmentActivity.class)
                .putExtra("extra_fragment_class_name", SETTINGS);
        FragmentActivity activity = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the row and answers the screen it started. */
    static Intent click(Activity activity, int row) {
        // The row's handler may post its start, so the looper is idled before the started-activity
        // queue is read; the result is null if the row started nothing.
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String page(Intent intent) {
        // Names the fragment that SmartFragmentActivity will host for this intent.
        return intent.getStringExtra("extra_fragment_class_name");
    }
}
