/*
 * Shows the journals inside one backup. The backup's record comes as JSON in the intent, and
 * CloudSync.load fetches or unpacks it into a directory while a loading dialog shows. The journals
 * read from that directory are converted to list items, their preview paths are pointed into the
 * unpacked copy, and the adapter is refreshed. Every failure path dismisses the dialog and shows a
 * toast.
 */
package com.wellevan.shouzhang.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.LocalSyncAccountsInfo;
import com.wellevan.shouzhang.data.model.SyncHistory;
import com.wellevan.shouzhang.data.model.db.AccountsTable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.base.SimpleActivity;
import app.base.util.CloudSync;
import app.base.util.CloudSyncCallback;
import app.base.util.adapter.EmptyWrapper;
import app.dialog.savepicture.LoadingDialog;
import app.support.util.AppUtil;
import app.ui.listener.SyncDataPreviewAdapter;

/**
 * The journals one backup holds (EXTRA_SYNC_HISTORY_DATA: the backup's record as JSON), read from
 * its unpacked copy, downloaded first when it is not on this device.
 */
public class SyncDataPreviewActivity extends SimpleActivity {
    public final List<LocalSyncAccountsInfo> accountsList = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the needed extras the screen goes no further and no layout is set.
        if (!checkIntentExtras()) {
            return;
        }
        SyncHistory history = AppUtil.getGson().fromJson(getIntent().getStringExtra("EXTRA_SYNC_HISTORY_DATA"), SyncHistory.class);
        setContentView(R.layout.mt_sz_activity_sync_data_preview);
        bindBackButton();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        EmptyWrapper emptyWrapper = new EmptyWrapper(new SyncDataPreviewAdapter(this, self2, R.layout.mt_sz_recycler_view_sync_data_preview, accountsList));
        emptyWrapper.emptyLayoutId = R.layout.mt_sz_list_empty_view;
        recyclerView.setAdapter(emptyWrapper);

        // The dialog stays up until one of the callbacks dismisses it.
        LoadingDialog dialog = new LoadingDialog(self2);
        dialog.show();
        CloudSync.load(history.getFilename(), new CloudSyncCallback(new CloudSync.Callback() {
            @Override
            public void onSuccess(String dir) {
                dialog.dismiss();
                showAccounts(new File(dir));
            }

            @Override
            public void onFailure(String filename, int code, String msg) {
                dialog.dismiss();
                ToastUtils.showShort(String.format("加载失败，%s", msg));
            }

            @Override
            public void onError(String msg) {
                // Errors go through onFailure with no filename and code 0, so dismissal and the
                // toast happen in one place.
                onFailure(null, 0, msg);
            }

            @Override
            public void onProgress(String msg) {
            }
        }));
    }

    /** Lists the backup's journals, each with the preview image of the backup. */
    private void showAccounts(File dir) {
        // The app's external files root with a trailing slash, the prefix that stored preview
        // paths are checked against.
        String root = getExternalFilesDir(null).getAbsolutePath() + "/";
        try {
            for (AccountsTable table : CloudSync.readAccounts(dir)) {
                // The table is round-tripped through JSON to copy its fields into the list item
                // type.
                LocalSyncAccountsInfo info = AppUtil.getGson().fromJson(AppUtil.getGson().toJson(table), LocalSyncAccountsInfo.class);
                String preview = info.getPreview();
                if (preview != null && preview.startsWith(root)) {
                    // For example, a preview of root + "img/a.png" becomes dir/img/a.png; previews
                    // outside the root are left as they are.
                    info.setPreview(new File(dir, preview.substring(root.length())).getAbsolutePath());
                }
                accountsList.add(info);
            }
        } catch (IOException e) {
            // When reading fails nothing is added, and the refresh below still runs, so the empty
            // view shows.
            ToastUtils.showShort("加载失败，存储异常");
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
