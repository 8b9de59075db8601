/*
 * Runs the launch activity against TestServer and checks where the start leads. After loading
 * remote config it opens MainActivity, keeps or forgets the stored config, and sets AdManager's ad
 * switch from the start intent and the user's VIP state. An unreachable server brings up a network
 * dialog instead. Each test waits for IndexActivity to finish, then reads the activity it started.
 */
package com.wellevan.shouzhang.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.wellevan.shouzhang.IndexActivity;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.provider.AdManager;
import app.pay.api.UserPrefs;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.data.UserInfo;
import shared.kit.modules.config.ConfigStorage;
import stubserver.AppServer;
import stubserver.TestServer;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartLoadingFragmentTest {
    private AppServer server;

    @Before
    public void approved() {
        // Marks the policy as accepted, so the start goes straight to loading instead of stopping
        // at the consent screen.
        UserPrefs.putBoolean(RuntimeEnvironment.getApplication(), "privacy_policy_approved", true);
    }

    @After
    public void stopServer() {
        // serverDownShowsTheNetworkDialog never starts a server, so server can still be null here.
        if (server != null) {
            server.stop();
        }
        // adsEnabled is static, so a test that turned ads off would otherwise leave them off for
        // the tests after it.
        AdManager.enableAds();
    }

    static Intent nextStarted(IndexActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loadsTheRemoteConfigThenOpensHome() throws Exception {
        server = TestServer.start();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(ConfigStorage.getBoolean(activity, "enable_camera"));
        assertTrue(AdManager.adsEnabled);
    }

    @Test
    public void aStartThatAsksForNoAdsGetsNone() throws Exception {
        server = TestServer.start();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("disable_ads", true)).setup().get();
        waitFor(activity::isFinishing);
        assertFalse(AdManager.adsEnabled);
    }

    @Test
    public void configNotFoundForgetsTheKeptOneAndGoesOn() throws Exception {
        server = TestServer.start();
        // With no remote configs on the server, the start's config fetch comes back as not found.
        server.remoteConfigs.clear();
        // Stores a config value as if it were kept from an earlier start; the not-found answer
        // must remove it.
        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigStorage.PREF_NAME, 0).edit()
                .putString("enable_camera", "true").commit();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitFor(activity::isFinishing);
        assertFalse(ConfigStorage.contains(activity, "enable_camera"));
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void aVipWhoseClockMovedIsQueriedAgainAndGetsNoAds() throws Exception {
        server = TestServer.start();
        // A single 30-day purchase dated now, so the user counts as VIP once queried.
        server.userApi.addUser("13800000000", "secret").pay(30, System.currentTimeMillis() / 1000);
        // Logs in and queries user info through a MainActivity first, so the local VIP and time
        // records are filled before the start runs.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        AtomicBoolean loggedIn = new AtomicBoolean();
        UserHelper.login(first, "13800000000", "secret", "", (ok, result) -> UserHelper.queryUserInfo(first,
                (queried, info) -> loggedIn.set(queried)));
        waitFor(loggedIn::get);
        // The phone's clock moved since the last sync.
        UserInfo.setLong(first, UserInfo.KEY_CURRENT_TIME, UserInfo.getLong(first, UserInfo.KEY_CURRENT_TIME, 0) - 120000);
        assertTrue(UserInfo.needFetchNewServerTime(first));

        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitFor(activity::isFinishing);
        // The start's new query refreshed the server time and, seeing an active VIP, left ads off.
        assertFalse(UserInfo.needFetchNewServerTime(activity));
        assertFalse(AdManager.adsEnabled);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void serverDownShowsTheNetworkDialog() throws Exception {
        // No server is running here, so the start's request fails.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The positive button opens the Wi-Fi settings while the start stays open and waiting.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.WIFI_SETTINGS", nextStarted(activity).getAction());
        assertFalse(activity.isFinishing());

        // The negative button gives up on the network and continues to MainActivity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
