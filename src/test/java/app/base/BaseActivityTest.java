/*
 * Checks that tapping the back icon finishes a screen, with SyncDataActivity as the host.
 */
package app.base;

import android.os.Looper;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.SyncDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void backButtonFinishesTheScreen() {
        // SyncDataActivity binds its layout's iv_back with bindBackButton
        SyncDataActivity activity = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
        assertFalse(activity.isFinishing());

        // Clearing MediaUtils.lastClickTime lets this click through even if a click was recorded
        // moments earlier in the same process.
        app.base.util.MediaUtils.lastClickTime = 0;
        activity.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
