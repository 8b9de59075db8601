/*
 * Exercises UserHelper and UserPrefs against TestServer from an activity that shows
 * UserCenterStartFragment. Each test logs in, then checks what a user-info query stores locally,
 * that an extra server cookie leaves the session working, or what follows once the server forgets
 * sessions. All calls answer asynchronously through callbacks. Each helper therefore sets an
 * AtomicBoolean in its callback, and await keeps running the main looper until that flag turns
 * true.
 */
package com.wellevan.shouzhang.base.user.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.wellevan.shouzhang.base.user.data.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import ads.provider.AdManager;
import app.pay.api.QueryUserResponse;
import app.pay.api.UserPrefs;
import app.user.center.listeners.UserCenterStartFragment;
import stubserver.AppServer;
import stubserver.TestServer;
import stubserver.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * UserHelper against the server stand-in: a signed-in user's VIP state comes from the server's
 * pay history, and a lost session signs the user out and offers the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHelperTest {
    private static final String PHONE = "13800000000";
    private static final String PASSWORD = "secret";

    private AppServer server;
    private UserApi userApi;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, holding no users until the test adds one.
        server = TestServer.start();
        userApi = server.userApi;
        Intent intent = new Intent().putExtra("extra_fragment_class_name", UserCenterStartFragment.class.getName());
        // The activity serves as the Context for every call and as the host for any dialog those
        // calls show.
        activity = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        AdManager.enableAds();
    }

    private static void await(AtomicBoolean done) throws InterruptedException {
        // Allows at most 250 rounds of 20 ms, about five seconds. Each round first runs
        // main-thread work, so callbacks posted from network threads can fire.
        for (int i = 0; i < 250 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs anything posted during the final sleep; the assert then fails with a
        // message if the flag never turned true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer from the server", done.get());
    }

    private void login() throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        AtomicBoolean ok = new AtomicBoolean();
        UserHelper.login(activity, PHONE, PASSWORD, "", (success, result) -> {
            // Counts as a success only when the callback reports success and the result itself is
            // successful.
            ok.set(success && result.isSuccessful());
            done.set(true);
        });
        await(done);
        assertTrue(ok.get());
        assertTrue(UserInfo.isLogin(activity));
    }

    private QueryUserInfoResult queryUserInfo(AtomicBoolean success) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<QueryUserInfoResult> answer = new AtomicReference<>();
        UserHelper.queryUserInfo(activity, (ok, result) -> {
            success.set(ok);
            answer.set(result);
            done.set(true);
        });
        await(done);
        // Null when the callback delivered no result, as the lost-session test expects.
        return answer.get();
    }

    @Test
    public void queryUserInfoTakesTheVipExpiryFromThePayHistory() throws Exception {
        // Unix seconds one day (86400 s) ago; the pay records below are dated in seconds.
        long dayAgo = System.currentTimeMillis() / 1000 - 24 * 60 * 60;
        // Two 30-day purchases, the first made 60 seconds before the second.
        userApi.addUser(PHONE, PASSWORD).pay(30, dayAgo - 60).pay(30, dayAgo);
        login();
        // Logging in alone does not make the user VIP; only the user-info query below does.
        assertFalse(UserPrefs.isVip(activity));

        AtomicBoolean success = new AtomicBoolean();
        QueryUserInfoResult result = queryUserInfo(success);

        assertTrue(success.get());
        // The second purchase was made before the first ran out, so it extends it.
        assertEquals((dayAgo - 60 + 60L * 24 * 60 * 60) * 1000, UserInfo.getExpireTime(activity));
        // The server's now_ts arrives in seconds and is kept in milliseconds under
        // KEY_SERVER_TIME.
        assertEquals(result.now_ts * 1000, UserInfo.getLong(activity, UserInfo.KEY_SERVER_TIME, 0));
        assertTrue(UserPrefs.isVip(activity));
        assertTrue(UserPrefs.isPaidUser(activity));
        assertFalse(AdManager.adsEnabled);

        // The start's refresh goes the same way through UserPrefs.queryUser.
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<QueryUserResponse> response = new AtomicReference<>();
        UserPrefs.queryUser(activity, (ok, answer) -> {
            // A failed query stores null, so the size check below cannot pass on a failure.
            response.set(ok ? answer : null);
            done.set(true);
        });
        await(done);
        assertEquals(2, response.get().payHistory.size());
        // The second record in the returned history carries the 30 recharge days it was added
        // with.
        assertEquals(30, response.get().payHistory.get(1).rechargeDays);
    }

    /** A route the test adds to the app's server. */
    interface TestRoute {
        /**
         * A relative route. The service built from this interface by UserHelper.createService
         * reaches the handler the test registers on the same path.
         */
        @retrofit2.http.GET("test/cookie/")
        retrofit2.Call<okhttp3.ResponseBody> cookie();
    }

    @Test
    public void anotherCookieFromTheServerKeepsTheSession() throws Exception {
        userApi.addUser(PHONE, PASSWORD);
        login();
        // The handler only sets an extra csrftoken cookie and sends an empty 200; -1 means the
        // response has no body.
        server.handle("/test/cookie/", exchange -> {
            exchange.getResponseHeaders().add("Set-Cookie", "csrftoken=abc; Path=/");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        // Built with UserHelper.createService, the same way the user calls are. The user-info
        // query that follows must still succeed after this cookie arrives.
        UserHelper.createService(activity, TestRoute.class).cookie().execute();

        AtomicBoolean success = new AtomicBoolean();
        assertNotNull(queryUserInfo(success));
        assertTrue(success.get());
    }

    @Test
    public void lostSessionSignsOutAndOffersTheLogin() throws Exception {
        userApi.addUser(PHONE, PASSWORD);
        login();
        AtomicBoolean loggedOut = new AtomicBoolean();
        // Listens for the logout broadcast, so the test can tell the sign-out was announced and
        // not only stored.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loggedOut.set(true);
            }
        }, new IntentFilter("com.draveto.module.smartapp.ACTION_LOGOUT"));
        // The server forgets every session, so the next query is rejected.
        userApi.dropSessions();

        // Starts as true, so the assertFalse below proves the callback actually reported failure.
        AtomicBoolean success = new AtomicBoolean(true);
        assertNull(queryUserInfo(success));

        assertFalse(success.get());
        assertFalse(UserPrefs.isLoggedIn(activity));
        assertTrue(loggedOut.get());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog reopens the user centre in SmartFragmentActivity with extra_mode
        // set to 3.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmartFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(UserCenterStartFragment.class.getName(), next.getStringExtra("extra_fragment_class_name"));
        assertEquals(3, next.getIntExtra("extra_mode", 0));
    }
}
