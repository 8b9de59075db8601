/*
 * Tests the home screen and holds the helpers other screen tests share: waitFor polls a condition,
 * click performs a guarded tap, and journal saves a row. Prefs are cleared before each test, and
 * the background-music player is released after it so no state leaks between tests. The tests
 * cover home navigation targets, the music toggle's stored state and looping, and a journal count
 * that is taken on every launch but timestamped once a day.
 */
package com.wellevan.shouzhang.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.db.AccountsTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

import app.base.media.BgmPlayer;
import app.base.util.MediaUtils;
import app.shop.password.AccountsListFragment;
import app.support.util.AppUtil;
import app.user.center.listeners.UserCenterStartFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** blankj keeps its SharedPreferences across tests: each test starts with empty prefs. */
    @org.junit.Before
    public void freshPrefs() {
        app.support.util.AppUtil.getPrefs().clear(true);
    }

    @After
    public void stopMusic() {
        // The player is held statically, so it must be released and cleared or the next test
        // inherits a playing instance.
        if (BgmPlayer.player != null) {
            BgmPlayer.player.release();
            BgmPlayer.player = null;
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 750 times, idling the main looper and sleeping 20 ms, about 15 s in all. The
        // sleeps let background threads progress, and the final assert fails the test if the
        // condition never holds.
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Clicks as a user would, after the shared 500 ms double-click guard has passed. */
    public static void click(View view) {
        // Only the guard time is reset here; the looper clock is not advanced.
        MediaUtils.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent clickAndNext(MainActivity activity, int id) {
        click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    public static AccountsTable journal(String title, long ts, boolean isPrivate) {
        AccountsTable table = new AccountsTable();
        // The title doubles as the UUID, so titles must differ between rows in one test.
        table.setUUID(title);
        table.setTitle(title);
        table.setUpdateTs(ts);
        table.setPrivateType(isPrivate);
        table.saveAccounts();
        return table;
    }

    @Test
    public void homeButtonsOpenNotebooksEditorShopUserCentreAndSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        click(activity.findViewById(R.id.accounts));
        // The notebook list is shown in place as a fragment tagged accounts rather than in a new
        // activity.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("accounts") instanceof AccountsListFragment);

        assertEquals(TemplateActivity.class.getName(), clickAndNext(activity, R.id.write).getComponent().getClassName());

        assertEquals("com.wellevan.shouzhang.ui.activity.SyviNexActivity",
                clickAndNext(activity, R.id.dress_up).getComponent().getClassName());
        Intent user = clickAndNext(activity, R.id.user_center);
        assertEquals(SmartFragmentActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(UserCenterStartFragment.class.getName(), user.getStringExtra("extra_fragment_class_name"));
        assertEquals("app.ads.ui.SettingsFragment",
                clickAndNext(activity, R.id.settings).getStringExtra("extra_fragment_class_name"));
    }

    @Test
    public void musicToggleStoresItsStateAndLoopsThePlayer() {
        // Every data source reports a 1000 ms duration with no preparation delay, so the shadow
        // player can prepare the music.
        ShadowMediaPlayer.setMediaInfoProvider(DataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View toggle = activity.binding.bgmToggle;

        click(toggle);
        assertTrue(AppUtil.getPrefs().getBoolean("KEY_BGM_TOGGLE"));
        assertTrue(activity.binding.bgmToggle.isChecked());
        assertTrue(BgmPlayer.player.isPlaying());
        assertTrue(BgmPlayer.player.isLooping());

        click(toggle);
        // The default of true means the false read can only come from a stored false.
        assertFalse(AppUtil.getPrefs().getBoolean("KEY_BGM_TOGGLE", true));
        assertFalse(activity.binding.bgmToggle.isChecked());
        // Turning music off releases the player and clears the static field.
        assertNull(BgmPlayer.player);
    }

    @Test
    public void journalCountIsReportedOnceADay() throws Exception {
        journal("a", 1L, false);
        journal("b", 2L, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> AppUtil.getPrefs().getLong("KEY_LAST_REPORT_ACCOUNTS_COUNT_TS", 0L) != 0L);
        // Both rows count, so private journals are included in the total.
        assertEquals(2, activity.accountsCount);

        // Later the same day: counted again, but the report time stays the first one.
        long reported = AppUtil.getPrefs().getLong("KEY_LAST_REPORT_ACCOUNTS_COUNT_TS", 0L);
        journal("c", 3L, false);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> again.accountsCount == 3);
        // The 50 ms sleep gives a second report time to be written before the check that the first
        // timestamp is unchanged.
        Thread.sleep(50);
        assertEquals(reported, AppUtil.getPrefs().getLong("KEY_LAST_REPORT_ACCOUNTS_COUNT_TS", 0L));
    }
}
