package com.wellevan.shouzhang.ui.activity;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.db.AccountsTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.base.util.CloudSync;
import app.dialog.savepicture.TitleConfirmDialog;
import stubserver.SyncApi;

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
        AccountsTable diary = journal("diary", 1000L, 1000);
        journal("trip", 2000L, 1000);
        SyncDataActivity activity = openSyncData(2);
        assertEquals("trip", text(activity.recyclerView, 0, R.id.name));

        TitleConfirmDialog dialog = backup(activity, "diary");
        assertEquals("备份成功", dialog.titleView.getText().toString());
        List<SyncApi.Record> records = syncApi.records(user.id);
        assertEquals(1, records.size());
        File zip = CloudSync.zipFile(records.get(0).filename);
        assertEquals(zip.length(), records.get(0).file_size);
        assertArrayEquals(Files.readAllBytes(zip.toPath()), syncApi.objects(user.id).get("sync_data/" + records.get(0).filename));
        // the zip holds the journal's row and its files
        java.util.zip.ZipFile content = new java.util.zip.ZipFile(zip);
        assertEquals(4, content.size());
        assertEquals(true, content.getEntry("accounts_data/" + diary.getUUID()) != null);
        content.close();

        click(dialog.rightButton);
        waitFor(() -> activity.accountsTables.isEmpty() && activity.recyclerView.findViewHolderForAdapterPosition(1) != null);
        dialog = backup(activity, "diary");
        assertEquals("温馨提示", dialog.titleView.getText().toString());
        assertEquals(1, syncApi.records(user.id).size());
    }

    @Test
    public void aBackupThatDoesNotFitOrCannotBeSentIsNotRecorded() throws Exception {
        journal("diary", 1000L, 3 * MB);
        journal("trip", 2000L, 1000);
        syncApi.totalSize = MB;
        SyncDataActivity activity = openSyncData(2);

        TitleConfirmDialog dialog = backup(activity, "diary");
        assertEquals("备份空间不足", dialog.titleView.getText().toString());
        assertEquals("您的云备份空间剩余1M，当前选择的手帐备份需要3M，请重新选择备份手帐或清理备份空间数据",
                dialog.contentView.getText().toString());
        click(dialog.rightButton);

        syncApi.totalSize = SyncApi.TOTAL_SIZE;
        syncApi.endpoint = "http://127.0.0.1:1/oss";
        click(activity.findViewById(R.id.backup));
        waitFor(() -> "备份失败，网络异常".equals(toast()));
        assertEquals(0, syncApi.records(user.id).size());
    }
}
