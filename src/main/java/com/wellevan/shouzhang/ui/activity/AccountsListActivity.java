/*
 * Shows a two-column grid of accounts for either the private group (type 1) or the regular group,
 * chosen by the EXTRA_ACCOUNTS_TYPE intent extra. onCreate reads the intent, builds the grid over
 * the shared accountsList, wires the sync and write buttons, calls loadAccounts and registers with
 * EventBus last. loadAccounts empties the list and hands loading to UiHelper.runAsync with an
 * AccountsLoader and an AccountsCountUpdater. After registration, recovery and update events
 * reload the list and group-update events retitle the screen, all on the main thread.
 */
package com.wellevan.shouzhang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.events.RecoveryAccountsEvent;
import com.wellevan.shouzhang.data.events.UpdateAccountsEvent;
import com.wellevan.shouzhang.data.events.UpdateAccountsGroupEvent;
import com.wellevan.shouzhang.data.model.AccountsInfo;

import app.base.BackClickListener;
import app.base.SimpleActivity;
import app.ui.listener.AccountsCountUpdater;
import app.ui.listener.AccountsItemClickListener;
import app.ui.listener.AccountsListAdapter;
import app.ui.listener.AccountsListCallback;
import app.ui.listener.AccountsLoader;
import app.base.util.MediaUtils;
import app.base.util.UiHelper;
import app.base.util.WriteAccountsTask;
import app.base.util.adapter.EmptyWrapper;
import com.fondesa.recyclerviewdivider.DividerDecoration;
import app.support.util.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class AccountsListActivity extends SimpleActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    /**
     * The adapter built in onCreate holds this same list instance, so loadAccounts clears it in
     * place rather than assigning a new list.
     */
    public List<AccountsInfo> accountsList = new ArrayList<>();

    public TextView descView;
    /**
     * Stays 0 when the intent lacks EXTRA_ACCOUNTS_TYPE; only the value 1 makes isPrivate true, so
     * any other number means the regular group.
     */
    public int accountsType = 0;

    @Override
    public void onClick(View view) {
        // When MediaUtils.isFastClick reports true, the click is dropped before either button is
        // handled.
        if (MediaUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.sync:
                // Sync does not start directly: requestUnlock gets the reward key and an
                // AccountsListCallback bound to this activity.
                requestUnlock("ad_reward_sync_account", new AccountsListCallback(this));
                break;

            case R.id.write:
                analytics.onEvent("um_event_notelist_write");
                // The write task is told whether this screen shows the private group, and
                // MediaUtils.runLogged runs it.
                MediaUtils.runLogged(new WriteAccountsTask(self2, isPrivate()));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks run before setContentView. A failed checkIntentExtras returns without
        // closing, while a null intent closes the activity through closeActivity(false).
        if (!checkIntentExtras()) {
            return;
        }
        if (!parseIntent()) {
            closeActivity(false);
            return;
        }
        setContentView(R.layout.mt_sz_activity_accounts_list);
        // The title comes from the same isPrivate lookup that
        // onMessageEvent(UpdateAccountsGroupEvent) repeats, so a renamed group shows up without
        // reopening the screen.
        setTitleAndBack(AppUtil.getAccountsGroupName(isPrivate()), new BackClickListener(this));
        descView = findViewById(R.id.desc);
        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        DividerDecoration.builder(context)
                .colorRes(R.color.transparent)
                .size(20, 0)
                .build()
                .addTo(recyclerView);
        AccountsListAdapter adapter = new AccountsListAdapter(this, self2, R.layout.mt_sz_recycler_view_accounts_list, accountsList);
        // wraps the list adapter so an empty view is shown when there are no accounts
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.emptyLayoutId = R.layout.mt_sz_list_empty_view;
        recyclerView.setAdapter(emptyWrapper);
        // The item listener is set on the inner adapter, not on the EmptyWrapper that is attached
        // to the RecyclerView.
        adapter.onItemClickListener = new AccountsItemClickListener(this);

        findViewById(R.id.sync).setOnClickListener(this);
        findViewById(R.id.write).setOnClickListener(this);
        // The first load starts before EventBus.register, so events posted during setup are not
        // received by this activity.
        loadAccounts();
        adProvider.showBanner("ad_banner_note_list", findViewById(R.id.ads_container));
        EventBus.getDefault().register(this);
    }

    /**
     * 更新分组
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountsGroupEvent event) {
        titleView.setText(AppUtil.getAccountsGroupName(isPrivate()));
    }

    @Override
    public void onBackPressed() {
        // A true result from showRateDialogIfNeeded consumes this back press and keeps the screen
        // open.
        if (showRateDialogIfNeeded("rate_condition_exit_account_list")) {
            return;
        }
        super.onBackPressed();
    }

    private boolean parseIntent() {
        Intent data = getIntent();
        if (data == null) {
            return false;
        }
        accountsType = data.getIntExtra("EXTRA_ACCOUNTS_TYPE", 0);
        return true;
    }

    public final boolean isPrivate() {
        return accountsType == 1;
    }

    public final void loadAccounts() {
        // Clearing first makes every reload, including those triggered by events, start from an
        // empty list instead of appending to the old one.
        accountsList.clear();
        UiHelper.runAsync(self2, new AccountsLoader(this), new AccountsCountUpdater(this));
    }

    /**
     * 恢复账目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecoveryAccountsEvent event) {
        // Recovery and update events both rebuild the whole list through loadAccounts rather than
        // patching single entries.
        loadAccounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountsEvent event) {
        loadAccounts();
    }

}
