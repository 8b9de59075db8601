/*
 * Checks SyncDataActivity's backup against the test server set up by SyncFixture, with a signed-in
 * VIP user and journals written by journal(). Each test picks journals by title through backup()
 * and reads the dialog that follows. It then compares what the server holds, records per user id
 * and objects under sync_data/ in the bucket, with the local zip from CloudSync.zipFile. The cases
 * are a backup repeated for the same journal, a second user on the same phone, and the quota and
 * upload-endpoint failures that stop a record being made.
 */
package com.wellevan.shouzhang.ui.activity;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.db.AccountsTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.wellevan.shouzhang.base.user.api.UserHelper;

import app.base.util.CloudSync;
import app.dialog.savepicture.TitleConfirmDialog;
import stubserver.SyncApi;
import stubserver.UserApi;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * Cloud backup from the journal list's sync button, against the server stand-in: a VIP user's
 * picked journals go up as one zip and the server records it.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncDataActivityTest extends SyncFixture {

    @Test
    public void backsThePickedJournalsUpOnceAndSaysSoTheSecondTime() throws Exception {
        // With timestamps 1000 and 2000, trip is listed first, so the newer journal heads the
        // list.
        AccountsTable diary = journal("diary", 1000L, 1000);
        journal("trip", 2000L, 1000);
        SyncDataActivity activity = openSyncData(2);
        assertEquals("trip", text(activity.recyclerView, 0, R.id.name));

        TitleConfirmDialog dialog = backup(activity, "diary");
        assertEquals("备份成功", dialog.titleView.getText().toString());
        // The credentials (expiry in UTC) are renewed after half of their validity, whatever the zone.
        long renew = app.support.util.AppUtil.getPrefs().getLong("KEY_OSS_CONFIG_EXPIRE_TS", -1L);
        com.google.gson.JsonObject sts = com.google.gson.JsonParser.parseString(
                app.support.util.AppUtil.getPrefs().getString("KEY_OSS_CONFIG")).getAsJsonObject();
        assertEquals(java.time.Instant.parse(sts.get("expiration").getAsString()).toEpochMilli()
                - sts.get("duration_seconds").getAsLong() * 1000L / 2L, renew);
        List<SyncApi.Record> records = syncApi.records(user.id);
        assertEquals(1, records.size());
        // The server's record names the zip, and its file_size and stored bytes must match the
        // local zip exactly.
        File zip = CloudSync.zipFile(records.get(0).filename);
        assertEquals(zip.length(), records.get(0).file_size);
        assertArrayEquals(Files.readAllBytes(zip.toPath()), syncApi.objects(SyncApi.BUCKET).get("sync_data/" + records.get(0).filename));
        // the zip holds the journal's row and its files
        java.util.zip.ZipFile content = new java.util.zip.ZipFile(zip);
        // One journal gives four entries; only the accounts_data entry is checked by name, keyed
        // by the journal's UUID.
        assertEquals(4, content.size());
        assertEquals(true, content.getEntry("accounts_data/" + diary.getUUID()) != null);
        content.close();

        click(dialog.rightButton);
        // Closing the dialog clears the picks and rebinds the list, so the second pick starts from
        // rows that are bound again.
        waitFor(() -> activity.accountsTables.isEmpty() && activity.recyclerView.findViewHolderForAdapterPosition(1) != null);
        // Backing up the same journal a second time ends in a notice dialog, and no new record is
        // made.
        dialog = backup(activity, "diary");
        assertEquals("温馨提示", dialog.titleView.getText().toString());
        assertEquals(1, syncApi.records(user.id).size());
    }

    @Test
    public void aSecondUserOnThePhoneBacksUpIntoTheirOwnRecord() throws Exception {
        journal("diary", 1000L, 1000);
        journal("trip", 2000L, 1000);
        SyncDataActivity first = openSyncData(2);
        assertEquals("备份成功", backup(first, "diary").titleView.getText().toString());
        String firstBackup = syncApi.records(user.id).get(0).filename;

        // the first user logs out, another signs in on the same phone
        UserApi.User other = server.userApi.addUser("13700000000", "secret").pay(30, System.currentTimeMillis() / 1000 - 60);
        AtomicBoolean switched = new AtomicBoolean();
        // Logout, login and the user-info query run one after another through callbacks, and the
        // flag is set only after the last one answers.
        UserHelper.Logout(first, (ok, result) -> UserHelper.login(first, "13700000000", "secret", "",
                (ok2, result2) -> UserHelper.queryUserInfo(first, (ok3, info) -> switched.set(true))));
        waitFor(switched::get);

        // A fresh sync screen is opened so it reads the new user's state.
        assertEquals("备份成功", backup(openSyncData(2), "trip").titleView.getText().toString());
        List<SyncApi.Record> records = syncApi.records(other.id);
        assertEquals(1, records.size());
        assertArrayEquals(Files.readAllBytes(CloudSync.zipFile(records.get(0).filename).toPath()),
                syncApi.objects(SyncApi.BUCKET).get("sync_data/" + records.get(0).filename));
        // The first user's record is neither replaced nor added to by the second user's backup.
        assertEquals(1, syncApi.records(user.id).size());
        assertEquals(firstBackup, syncApi.records(user.id).get(0).filename);
    }

    @Test
    public void aBackupThatDoesNotFitOrCannotBeSentIsNotRecorded() throws Exception {
        journal("diary", 1000L, 3 * MB);
        journal("trip", 2000L, 1000);
        // The quota is cut to 1 MB while the diary's preview alone is 3 MB, which yields the 1M
        // and 3M figures in the message below.
        syncApi.totalSize = MB;
        SyncDataActivity activity = openSyncData(2);

        TitleConfirmDialog dialog = backup(activity, "diary");
        assertEquals("备份空间不足", dialog.titleView.getText().toString());
        assertEquals("您的云备份空间剩余1M，当前选择的手帐备份需要3M，请重新选择备份手帐或清理备份空间数据",
                dialog.contentView.getText().toString());
        click(dialog.rightButton);

        syncApi.totalSize = SyncApi.TOTAL_SIZE;
        // Nothing listens on port 1 locally, so the upload fails, a network toast appears and no
        // record is made even though space now suffices.
        syncApi.endpoint = "http://127.0.0.1:1/oss";
        click(activity.findViewById(R.id.backup));
        waitFor(() -> "备份失败，网络异常".equals(toast()));
        assertEquals(0, syncApi.records(user.id).size());
    }
}
