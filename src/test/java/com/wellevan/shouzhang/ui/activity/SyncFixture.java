/*
 * Base class for the backup tests. Before each test it wipes preferences, starts the test server,
 * registers a paid user, grants storage permissions, and signs that user in through UserHelper,
 * waiting for both the login and the user-info calls. Subclasses build journals with journal(),
 * open the sync screen with openSyncData, and run a backup with backup(), which returns the dialog
 * shown afterwards. toast() reads the latest toast, and the server is stopped after each test.
 */
package com.wellevan.shouzhang.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.data.model.db.AccountsTable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dialog.savepicture.TitleConfirmDialog;
import app.support.util.AppUtil;
import stubserver.AppServer;
import stubserver.SyncApi;
import stubserver.TestServer;
import stubserver.UserApi;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cloud backup tests' start: the server stand-in with the backup calls, and a signed-in VIP
 * user (the gate of every backup step lets them through).
 */
public abstract class SyncFixture {
    static final String PHONE = "13900000000";
    /**
     * Bytes in one megabyte; tests use it for preview sizes and for the server's quota.
     */
    static final int MB = 1024 * 1024;

    AppServer server;
    SyncApi syncApi;
    UserApi.User user;

    @Before
    public void setUp() throws Exception {
        AppUtil.getPrefs().clear(true);
        server = TestServer.start();
        syncApi = server.syncApi;
        // The payment time is in epoch seconds, set a minute ago so it is already in effect.
        user = server.userApi.addUser(PHONE, "secret").pay(30, System.currentTimeMillis() / 1000 - 60);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION);
        // the user signs in and the server's pay history makes them VIP, which opens the sync gate
        Activity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        AtomicBoolean done = new AtomicBoolean();
        // The flag is set only after login and then the user-info query have both answered;
        // waiting on it ensures the VIP status is loaded.
        UserHelper.login(start, PHONE, "secret", "", (ok, result) -> UserHelper.queryUserInfo(start, (ok2, info) -> done.set(true)));
        waitFor(done::get);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A saved journal: its data file naming a picture of the app, and its preview image. */
    static AccountsTable journal(String title, long ts, int previewBytes) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The row comes from MainActivityTest.journal with false, and is saved again below once
        // its preview path is set.
        AccountsTable table = MainActivityTest.journal(title, ts, false);
        File img = new File(context.getExternalFilesDir("accounts_img"), title + "-img");
        Files.write(img.toPath(), ("picture of " + title).getBytes(StandardCharsets.UTF_8));
        // The data file is named by the journal's UUID in accounts_data, and its JSON names the
        // image by absolute path.
        Files.write(new File(context.getExternalFilesDir("accounts_data"), table.getUUID()).toPath(),
                ("{\"layerList\":[{\"content\":{\"image_uri\":\"" + img.getAbsolutePath() + "\"}}]}").getBytes(StandardCharsets.UTF_8));
        byte[] preview = new byte[previewBytes];
        // Seeding Random with ts makes each journal's preview bytes repeatable, and previewBytes
        // sets their size, which is how a test makes a journal 3 MB or 1000 bytes.
        new Random(ts).nextBytes(preview);
        File previewFile = new File(context.getExternalFilesDir("accounts_preview"), table.getUUID() + ".png");
        Files.write(previewFile.toPath(), preview);
        table.setPreview(previewFile.getAbsolutePath());
        table.saveAccounts();
        return table;
    }

    /** The text of the latest toast (blankj shows it in its own view). */
    static String toast() {
        // Idling runs any pending toast first; null is returned when no toast was shown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The journal list's sync button, as the user taps it. */
    static SyncDataActivity openSyncData(int journals) throws Exception {
        // Opens the journal list with type 0 and taps its sync button, as the user does, rather
        // than starting SyncDataActivity directly.
        AccountsListActivity list = Robolectric.buildActivity(AccountsListActivity.class,
                new Intent().putExtra("EXTRA_ACCOUNTS_TYPE", 0)).setup().get();
        click(list.findViewById(R.id.sync));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SyncDataActivity.class.getName(), next.getComponent().getClassName());
        SyncDataActivity activity = Robolectric.buildActivity(SyncDataActivity.class, next).setup().get();
        // Waits for both the loaded data and the last row's view holder, so backup() can read and
        // click every row by position.
        waitFor(() -> activity.accountsInfoList.size() == journals
                && activity.recyclerView.findViewHolderForAdapterPosition(journals - 1) != null);
        return activity;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Picks the journals titled so and taps backup; answers the dialog that follows. */
    static TitleConfirmDialog backup(SyncDataActivity activity, String... titles) throws Exception {
        // Clicks every row whose name is among titles; an unknown title is simply skipped.
        List<String> picked = Arrays.asList(titles);
        for (int i = 0; i < activity.accountsInfoList.size(); i++) {
            if (picked.contains(text(activity.recyclerView, i, R.id.name))) {
                click(activity.recyclerView.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        // Remembering the latest dialog before the tap lets the wait ignore an older
        // TitleConfirmDialog that is still the latest one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(activity.findViewById(R.id.backup));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof TitleConfirmDialog);
        return (TitleConfirmDialog) ShadowDialog.getLatestDialog();
    }
}
