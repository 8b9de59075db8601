/*
 * Tests the first-run consent screen of IndexActivity, which its navigation graph shows as
 * privacy_policy until the user agrees. Each test builds a new IndexActivity and reads the current
 * destination from the NavController on nav_host_fragment. Disagreeing finishes the activity
 * without storing privacy_policy_approved. Agreeing stores it as true and moves on to
 * start_loading, and a later start goes straight to start_loading. The tests rely on each one
 * starting with empty preferences, which Robolectric gives every test.
 */
package com.wellevan.shouzhang.base;

import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.wellevan.shouzhang.IndexActivity;
import com.wellevan.shouzhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.pay.api.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyFragmentTest {

    private IndexActivity start() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        // Idling after setup lets navigation settle on the screen the start-up logic picks before
        // the destination is read.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static int destination(IndexActivity activity) {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        return nav.getCurrentDestination().getId();
    }

    @Test
    public void firstStartShowsTheConsentScreen() {
        IndexActivity activity = start();
        assertEquals(R.id.privacy_policy, destination(activity));
        // Both phrases must appear somewhere in the message, in any order.
        String message = ((TextView) activity.findViewById(R.id.message)).getText().toString();
        assertTrue(message.contains("用户协议") && message.contains("隐私政策"));
        assertTrue(((TextView) activity.findViewById(R.id.title)).getText().toString().contains("手帐"));
    }

    @Test
    public void disagreeClosesTheApp() {
        IndexActivity activity = start();
        activity.findViewById(R.id.btn_no).performClick();
        assertTrue(activity.isFinishing());
        // No idle is needed: the click finishes the activity at once, and since the flag was never
        // written the false default comes back.
        assertFalse(UserPrefs.getBoolean(RuntimeEnvironment.getApplication(), "privacy_policy_approved", false));
    }

    @Test
    public void agreeStoresTheApprovalAndLoads() {
        IndexActivity activity = start();
        activity.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserPrefs.getBoolean(activity, "privacy_policy_approved", false));
        // The approval is stored before navigation, so it is already readable once the looper has
        // run.
        assertEquals(R.id.start_loading, destination(activity));
    }

    @Test
    public void secondStartSkipsTheConsentScreen() {
        // Only the first activity is agreed to; the second start reads the stored approval and
        // reaches start_loading within start()'s own idle.
        start().findViewById(R.id.btn_yes).performClick();
        assertEquals(R.id.start_loading, destination(start()));
    }
}
