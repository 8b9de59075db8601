/*
 * Drives the cover list opened from the notebook settings screen and checks what happens when the
 * locked cover at adapter position 3 is tapped. The outcome is either an unlock dialog offering a
 * reward ad, an immediate pass for a VIP or an already-unlocked position, or a pay-or-ad dialog
 * when the remote config lists a pay product for that position. Each test builds its screens
 * through covers(), which follows the intent the settings screen really starts and lays out the
 * list so that view holders exist. Preferences are wiped before each test, so VIP state, unlocks
 * and config come only from what that test writes.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.huawei.hms.ads.reward.RewardAd;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.CoverListActivity;
import com.wellevan.shouzhang.ui.activity.UpdateAccountsGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static app.ads.ui.Screens.remoteConfig;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The unlock gate on a VIP cover (position ad_reward_vip_resource), as the cover list asks it. */
@RunWith(RobolectricTestRunner.class)
public class AdGatedActivityTest {

    /**
     * Clearing the app prefs before each test keeps an unlock or VIP flag written by one test from
     * letting another pass at once.
     */
    @Before
    public void freshPrefs() {
        app.support.util.AppUtil.getPrefs().clear(true);
    }

    /** The cover list as the notebook settings open it, laid out. */
    static CoverListActivity covers() {
        // The cover list is only reached by following the intent that the settings screen starts
        // for a result, so its extras are exactly what the real screen sends.
        UpdateAccountsGroupActivity settings = Robolectric.buildActivity(UpdateAccountsGroupActivity.class,
                new Intent().putExtra("EXTRA_ACCOUNTS_TYPE", 0)).setup().get();
        click(settings.findViewById(R.id.cover));
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        CoverListActivity covers = Robolectric.buildActivity(CoverListActivity.class, intent).setup().get();
        // Measuring and laying out at 1000 by 4000 makes the list bind its rows; without this,
        // findViewHolderForAdapterPosition returns null and clickLockedCover fails.
        covers.recyclerView.measure(0, 0);
        covers.recyclerView.layout(0, 0, 1000, 4000);
        return covers;
    }

    /** Clicks the locked cover "森林". */
    static void clickLockedCover(CoverListActivity covers) {
        click(covers.recyclerView.findViewHolderForAdapterPosition(3).itemView);
    }

    /**
     * The cast means this helper works only for a CoverListActivity; it returns null when no
     * fragment has the tag, which is how the VIP test proves that no dialog appeared.
     */
    static Fragment dialog(Activity activity, String tag) {
        return ((CoverListActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Writes an expiry one day (86400000 ms) after now, with the current clock and elapsed
     * realtime as reference points, so the user prefs read as an active VIP.
     */
    static void becomeVip() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info_pref", 0).edit()
                .putLong("key_expire_time", System.currentTimeMillis() + 86400000L)
                .putLong("key_server_time", System.currentTimeMillis())
                .putLong("key_elapsed_realtime", SystemClock.elapsedRealtime()).commit();
    }

    @Test
    public void aWatchedRewardAdUnlocksAClosedOneDoesNot() throws Exception {
        CoverListActivity covers = covers();
        clickLockedCover(covers);
        UnlockDialog unlock = (UnlockDialog) dialog(covers, "unlockDialog");
        assertNotNull(unlock);
        View view = unlock.requireView();
        assertEquals("观看广告解锁", ((android.widget.TextView) view.findViewById(R.id.btn_yes)).getText().toString());

        // Closed before the end: no reward, the dialog stays and the cover is not chosen.
        ClickThrottle.lastClickTime = 0;
        // Clearing ClickThrottle.lastClickTime just above lets this click through, even though a
        // click opened the dialog moments ago.
        click(view.findViewById(R.id.btn_yes));
        // The ad is shown asynchronously, so the test polls until RewardAd reports one showing
        // before closing it.
        waitFor(() -> RewardAd.showing != null);
        RewardAd.closeShowing();
        // Idling runs the close callback; a dialog that is still added and a list that is not
        // finishing show that a closed ad grants nothing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(covers.isFinishing());
        assertTrue(unlock.isAdded());

        // Watched to the end: the cover is chosen.
        ClickThrottle.lastClickTime = 0;
        click(view.findViewById(R.id.btn_yes));
        waitFor(() -> RewardAd.showing != null);
        // The throttle was reset again because the previous button click would fall inside its
        // window; completing the ad with a reward finishes the list with RESULT_OK.
        RewardAd.rewardShowing();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(covers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(covers).getResultCode());
    }

    @Test
    public void aVipOrAnUnlockedPositionPassesAtOnce() {
        becomeVip();
        CoverListActivity covers = covers();
        clickLockedCover(covers);
        assertNull(dialog(covers, "unlockDialog"));
        assertTrue(covers.isFinishing());

        // Resets both the app prefs and the user prefs so the VIP state is gone, then marks only
        // ad_reward_vip_resource as unlocked in the pay manager prefs.
        freshPrefs();
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info_pref", 0).edit().clear().commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("pay_manager_pref", 0).edit()
                .putBoolean("ad_reward_vip_resource", true).commit();
        // A new list is needed because the first one is already finishing; the locked cover now
        // passes on the unlock flag alone.
        CoverListActivity again = covers();
        clickLockedCover(again);
        assertTrue(again.isFinishing());
    }

    @Test
    public void aPayProductOffersPayOrAdAndPayingInTheVipCentreUnlocks() {
        // A product_list entry for this position makes the gate show the pay-or-reward dialog
        // instead of the plain unlock dialog.
        remoteConfig("pay_config", "{\"product_list\":[{\"position\":\"ad_reward_vip_resource\"}]}");
        CoverListActivity covers = covers();
        clickLockedCover(covers);
        PayOrRewardDialog dialog = (PayOrRewardDialog) dialog(covers, "payOrRewardDialog");
        assertNotNull(dialog);

        click(dialog.requireView().findViewById(R.id.btn_pay));
        // The VIP centre is started for a result with mode 2 and the gated position, so its answer
        // comes back to the cover list.
        ShadowActivity.IntentForResult vip = shadowOf(covers).getNextStartedActivityForResult();
        assertEquals("app.vip.center.ui.VipCenterFragment", vip.intent.getStringExtra("extra_fragment_class_name"));
        assertEquals(2, vip.intent.getIntExtra("extra_mode", 0));
        assertEquals("ad_reward_vip_resource", vip.intent.getStringExtra("extra_position"));

        // Back from the VIP centre without paying: still locked.
        shadowOf(covers).receiveResult(vip.intent, Activity.RESULT_CANCELED, null);
        // A RESULT_CANCELED with no data leaves the list open, so leaving the purchase does not
        // unlock.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(covers.isFinishing());

        // Back as a VIP: unlocked.
        click(dialog.requireView().findViewById(R.id.btn_pay));
        // Pressing pay again gives a fresh request; a RESULT_OK carrying extra_is_vip true
        // finishes the list.
        vip = shadowOf(covers).getNextStartedActivityForResult();
        shadowOf(covers).receiveResult(vip.intent, Activity.RESULT_OK, new Intent().putExtra("extra_is_vip", true));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(covers.isFinishing());
    }
}
