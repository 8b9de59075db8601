/*
 * Checks that the personalised-ads switch on the privacy settings page starts on, writes its new
 * value to the user prefs under ads_use_personal_info, and shows that value again on a page opened
 * afterwards.
 */
package app.ads.ui;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.wellevan.shouzhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pay.api.UserPrefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsFragmentTest {

    /**
     * Hosts the page in SmartFragmentActivity by class name and idles the looper so the fragment's
     * views exist.
     */
    static FragmentActivity openPrivacySettings() {
        // What the Settings row starts (SettingsFragmentTest).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartFragmentActivity.class)
                .putExtra("extra_fragment_class_name", PrivacySettingsFragment.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void thePersonalisedAdsSwitchKeepsItsValueUnderTheAdsKey() {
        FragmentActivity activity = openPrivacySettings();
        SwitchMaterial personal = activity.findViewById(R.id.ads_use_personal_info);
        // The switch is on when nothing is stored, which matches the true default passed to
        // UserPrefs.getBoolean below.
        assertTrue(personal.isChecked());

        personal.performClick();
        // The key the ad back ends read (AdProvider.setPersonalizedAds, TtAdAdapter's ad config).
        assertFalse(UserPrefs.getBoolean(activity, "ads_use_personal_info", true));
        // A second, separate activity proves that the value comes from storage and not from the
        // first page's view state.
        assertFalse(((SwitchMaterial) openPrivacySettings().findViewById(R.id.ads_use_personal_info)).isChecked());
    }
}
