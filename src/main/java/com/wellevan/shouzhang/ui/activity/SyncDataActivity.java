/*
 * Lists every local journal with a selectable mark and keeps three lists in step: all loaded
 * journals, the shown list the adapter reads, and the picked rows. loadAccounts fills the first
 * list in the background, copies it into the shown list, and then calls updateSelection.
 * updateSelection rebuilds the picked rows from the marks and relabels the backup button. Backing
 * up needs at least one pick and passes the reward gate. After the upload, onBackupFinished asks
 * the server to record the file for the user.
 */
package com.wellevan.shouzhang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.SelectableAccountsInfo;
import com.wellevan.shouzhang.data.model.db.AccountsTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.Constants;
import app.base.SimpleActivity;
import app.base.util.CloudSync;
import app.base.util.MediaUtils;
import app.base.util.SyncUtils;
import app.base.util.UiHelper;
import app.base.util.adapter.EmptyWrapper;
import app.base.util.http.HttpHelper;
import app.dialog.savepicture.LoadingDialog;
import app.dialog.savepicture.TitleConfirmDialog;
import app.ui.listener.SyncAccountsAdapter;
import app.ui.listener.SyncBackupCallback;
import app.ui.listener.SyncBackupClickListener;
import app.ui.listener.SyncDataLoadTask;
import app.ui.listener.SyncDataRefreshTask;
import app.ui.listener.SyncDialogListener;
import app.ui.listener.SyncItemClickListener;

/**
 * The cloud backup/sync screen, opened by MediaUtils.openSyncData once storage access is granted:
 * the local journals to pick from, and the backup of the picked ones behind the
 * "ad_reward_sync_account" gate.
 */
public class SyncDataActivity extends SimpleActivity implements View.OnClickListener {
    public static final String TAG = SyncDataActivity.class.getSimpleName();

    /** Every local journal, filled in the background by SyncDataLoadTask. */
    public final List<SelectableAccountsInfo> accounts = new ArrayList<>();
    /** The journals shown. */
    public final List<SelectableAccountsInfo> accountsInfoList = new ArrayList<>();
    /** The picked journals, to back up. */
    public final List<AccountsTable> accountsTables = new ArrayList<>();

    public RecyclerView recyclerView;
    public TextView backupView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mt_sz_activity_sync_data);
        bindBackButton();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the shown list itself, so changes to accountsInfoList appear after a
        // notify.
        SyncAccountsAdapter adapter = new SyncAccountsAdapter(this, self2, R.layout.mt_sz_recycler_view_sync_data, accountsInfoList);
        adapter.onItemClickListener = new SyncItemClickListener(this);
        // The wrapper shows the empty layout when the shown list has no items.
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.emptyLayoutId = R.layout.mt_sz_list_empty_view;
        recyclerView.setAdapter(emptyWrapper);
        backupView = findViewById(R.id.backup);
        backupView.setOnClickListener(this);
        findViewById(R.id.history).setOnClickListener(this);
        findViewById(R.id.sync_desc).setOnClickListener(this);
        loadAccounts();
    }

    /** Reloads the journals; the selection starts empty. */
    public void loadAccounts() {
        // Cleared before the background fill, so a reload never doubles the entries.
        accounts.clear();
        UiHelper.runAsync(this, new SyncDataLoadTask(this), () -> {
            // The shown list is replaced only on completion, so the adapter never sees a list
            // half-filled by the background task.
            accountsInfoList.clear();
            accountsInfoList.addAll(accounts);
            updateSelection();
        });
    }

    /** Takes the picked journals from the list's marks. */
    public void updateSelection() {
        // Rebuilt from scratch on every call, so repeated calls never duplicate picks.
        accountsTables.clear();
        for (SelectableAccountsInfo info : accountsInfoList) {
            if (info.isSelect()) {
                accountsTables.add(info.getAccountsTable());
            }
        }
        // With nothing picked the plain backup text shows; with 3 picked it reads as that text
        // followed by "(3)".
        backupView.setText(accountsTables.isEmpty() ? getString(R.string.i11_backup)
                : String.format("%s(%d)", getString(R.string.i11_backup), accountsTables.size()));
        // The adapter here is the EmptyWrapper, so the notify also refreshes the empty view.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** After a new backup: the list again, nothing picked. */
    public void refreshSyncData() {
        // Posted to the main thread because it can be reached from a network callback.
        InitApp.runOnMainThread(new SyncDataRefreshTask(this));
    }

    /** The backup named account is in the storage space: the server records it for the user. */
    public static void onBackupFinished(SyncDataActivity activity, LoadingDialog loading, String account, long freeSpace) {
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", InitApp.context.getPackageName());
        params.put("workspace", "sync_data");
        params.put("filename", account);
        // The size is taken for the named backup, so the record matches the file uploaded.
        params.put("file_size", String.valueOf(SyncUtils.getFileSize(account)));
        // The callback gets the zip's path and the free space it was given, for whatever follows
        // the server's answer.
        HttpHelper.Holder.INSTANCE.request(Constants.BASE_URL + "api/user/add_user_oss_record/", params,
                new SyncBackupCallback(activity, loading, CloudSync.zipFile(account).getAbsolutePath(), freeSpace));
    }

    @Override
    public void onClick(View v) {
        if (MediaUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.backup:
                // Without a pick the gate is never reached, and only a toast is shown.
                if (accountsTables.isEmpty()) {
                    ToastUtils.showShort("请选择要备份的手帐");
                    return;
                }
                // The backup itself starts from the listener only after the unlock succeeds.
                requestUnlock("ad_reward_sync_account", new SyncBackupClickListener(this));
                break;
            case R.id.history:
                startActivity(new Intent(context, SyncHistoryActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.sync_desc:
                // The left button of this dialog opens the backup history through
                // SyncDialogListener; the right one only closes it.
                TitleConfirmDialog dialog = new TitleConfirmDialog(self2, new SyncDialogListener(this));
                dialog.titleView.setText("备份数据说明");
                dialog.contentView.setText("选择手帐备份到云端个人空间，在备份记录中可以预览、删除备份，或把备份中的手帐恢复到本机。");
                dialog.leftButton.setText("备份记录");
                dialog.rightButton.setText("我知道了");
                dialog.show();
                break;
            default:
                break;
        }
    }
}
