package com.wellevan.shouzhang.ui.activity;

import android.content.Intent;
import android.view.View;

import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.db.AccountsTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backup history: space used, the backups newest first, and for each its preview, delete and
 * restore (all behind the VIP gate the user passes).
 */
@RunWith(RobolectricTestRunner.class)
public class SyncHistoryActivityTest extends SyncFixture {

    /** Backs the journals up one by one, then opens the history from the backup screen. */
    SyncHistoryActivity history(SyncDataActivity activity, String... titles) throws Exception {
        for (String title : titles) {
            TitleConfirmDialog dialog = backup(activity, title);
            assertEquals("备份成功", dialog.titleView.getText().toString());
            click(dialog.rightButton);
            waitFor(() -> activity.accountsTables.isEmpty());
        }
        click(activity.findViewById(R.id.history));
        Intent next = shadowOf(activity).getNextStartedActivity();
        SyncHistoryActivity history = Robolectric.buildActivity(SyncHistoryActivity.class, next).setup().get();
        waitFor(() -> history.descView.getVisibility() == View.VISIBLE && history.syncHistories.size() == titles.length
                && history.recyclerView.findViewHolderForAdapterPosition(titles.length - 1) != null
                && history.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.size) != null);
        return history;
    }

    static void clickRow(SyncHistoryActivity history, int position, int id) {
        click(history.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    @Test
    public void listsTheBackupsNewestFirstPreviewsOneAndDeletesOne() throws Exception {
        journal("diary", 1000L, MB);
        journal("trip", 2000L, 2 * MB);
        SyncHistoryActivity history = history(openSyncData(2), "diary", "trip");
        List<SyncApi.Record> records = syncApi.records(user.id);

        assertEquals("云备份空间已使用：3/100M", history.descView.getText().toString());
        assertEquals("2M", text(history.recyclerView, 0, R.id.size));
        assertEquals("1M", text(history.recyclerView, 1, R.id.size));

        // preview the newest: the journals it holds, downloaded from the storage
        clickRow(history, 0, R.id.preview);
        Intent next = shadowOf(history).getNextStartedActivity();
        SyncDataPreviewActivity preview = Robolectric.buildActivity(SyncDataPreviewActivity.class, next).setup().get();
        waitFor(() -> preview.recyclerView.findViewHolderForAdapterPosition(0) != null && preview.accountsList.size() == 1);
        assertEquals("trip", text(preview.recyclerView, 0, R.id.name));

        // delete the oldest
        clickRow(history, 1, R.id.delete);
        TitleConfirmDialog confirm = (TitleConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除确认", confirm.titleView.getText().toString());
        click(confirm.rightButton);
        waitFor(() -> history.syncHistories.size() == 1 && history.recyclerView.findViewHolderForAdapterPosition(1) == null);
        assertEquals(1, syncApi.records(user.id).size());
        assertEquals(records.get(1).filename, syncApi.records(user.id).get(0).filename);
        assertFalse(CloudSync.zipFile(records.get(0).filename).exists());
        assertEquals("云备份空间已使用：2/100M", history.descView.getText().toString());
    }

    @Test
    public void restoresTheJournalsOfABackupUntilItsFileIsGone() throws Exception {
        AccountsTable diary = journal("diary", 1000L, 1000);
        File data = new File(InitApp.context.getExternalFilesDir("accounts_data"), diary.getUUID());
        byte[] dataBytes = Files.readAllBytes(data.toPath());
        byte[] previewBytes = Files.readAllBytes(new File(diary.getPreview()).toPath());
        SyncHistoryActivity history = history(openSyncData(1), "diary");

        // the journal is lost on this device; the journal list is open
        InitApp.getDaoSession().getAccountsTableDao().deleteAll();
        data.delete();
        new File(diary.getPreview()).delete();
        AccountsListActivity list = Robolectric.buildActivity(AccountsListActivity.class,
                new Intent().putExtra("EXTRA_ACCOUNTS_TYPE", 0)).setup().get();
        waitFor(() -> "共0篇手帐".equals(list.descView.getText().toString()));

        clickRow(history, 0, R.id.recovery);
        TitleConfirmDialog confirm = (TitleConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("数据恢复", confirm.titleView.getText().toString());
        click(confirm.rightButton);
        waitFor(() -> "恢复成功".equals(toast()));
        waitFor(() -> "共1篇手帐".equals(list.descView.getText().toString()));
        AccountsTable restored = AccountsTable.queryAccountsList().get(0);
        assertEquals(diary.getUUID(), restored.getUUID());
        assertEquals("diary", restored.getTitle());
        assertArrayEquals(dataBytes, Files.readAllBytes(data.toPath()));
        assertArrayEquals(previewBytes, Files.readAllBytes(new File(restored.getPreview()).toPath()));
        assertTrue(new File(InitApp.context.getExternalFilesDir("accounts_img"), "diary-img").exists());

        syncApi.objects(SyncApi.BUCKET).clear();
        clickRow(history, 0, R.id.recovery);
        click(((TitleConfirmDialog) ShadowDialog.getLatestDialog()).rightButton);
        waitFor(() -> "恢复失败，备份文件不存在".equals(toast()));
    }
}
