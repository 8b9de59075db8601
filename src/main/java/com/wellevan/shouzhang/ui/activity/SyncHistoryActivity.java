/*
 * Shows the user's cloud sync records in a vertical list and explains the backup policy on
 * request. onCreate wraps a SyncHistoryAdapter in an EmptyWrapper over the shared syncHistories
 * list, then calls loadSyncHistory once. That method sends the package name and a fixed workspace
 * to the server while a loading dialog is shown. It dismisses the dialog in both callbacks and
 * hands a successful parsed result, together with this activity, to SyncHistoryUpdateTask on the
 * main thread, so that task can reach the public list and views.
 */
package com.wellevan.shouzhang.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.SyncHistory;
import com.wellevan.shouzhang.data.model.SyncHistoryListResult;

import app.base.Constants;
import app.base.SimpleActivity;
import app.dialog.savepicture.LoadingDialog;
import app.dialog.savepicture.TitleConfirmDialog;
import app.ui.listener.SyncHistoryAdapter;
import app.ui.listener.SyncHistoryUpdateTask;
import app.base.util.MediaUtils;
import app.base.util.adapter.EmptyWrapper;
import app.base.util.http.HttpHelper;
import app.support.util.AppUtil;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.fondesa.recyclerviewdivider.DividerDecoration;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SyncHistoryActivity extends SimpleActivity implements View.OnClickListener {

    /**
     * The adapter is built on this same list instance, so later changes to it are what the list
     * shows; it stays empty until a successful load.
     */
    public List<SyncHistory> syncHistories = new ArrayList<>();

    /**
     * Only looked up in onCreate; it is public, and this activity is passed to
     * SyncHistoryUpdateTask.
     */
    public TextView descView;

    public RecyclerView recyclerView;

    public final void loadSyncHistory() {
        String url = Constants.BASE_URL + "api/user/query_user_oss_record/";
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", InitApp.context.getPackageName());
        params.put("workspace", "sync_data");

        // Dismissed in both callbacks, so a failed request does not leave it on screen.
        LoadingDialog dialog = new LoadingDialog(self2);
        dialog.show();

        HttpHelper.Holder.INSTANCE.request(url, params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure only closes the dialog: no message is shown and the list keeps its
                // previous contents.
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dialog.dismiss();
                ResponseBody body = response.body();
                // A missing body is treated as a network error and shows a toast; the list is not
                // touched.
                if (body != null) {
                    String json = body.string();
                    SyncHistoryListResult result = AppUtil.getGson().fromJson(json, SyncHistoryListResult.class);
                    if (result.isSuccessful()) {
                        // The list and the views are refreshed through a task posted to the main
                        // thread, not directly from this callback.
                        InitApp.runOnMainThread(new SyncHistoryUpdateTask(SyncHistoryActivity.this, result));
                    } else {
                        // A result that is not successful is passed to its own status handling,
                        // and the list is left as it was.
                        result.handleStatusCode();
                    }
                } else {
                    ToastUtils.showShort("网络异常");
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mt_sz_activity_sync_history);
        bindBackButton();
        descView = findViewById(R.id.desc);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        //设置间距
        DividerBuilder divider = DividerDecoration.builder(context);
        // The transparent divider only adds a 20-unit gap between rows, not a visible line.
        divider.colorRes(R.color.transparent);
        divider.size(20, 0);
        divider.build().addTo(recyclerView);

        SyncHistoryAdapter adapter = new SyncHistoryAdapter(this,
                self, R.layout.mt_sz_recycler_view_sync_history_item, syncHistories);
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        // 没有内容时要显示的布局
        emptyWrapper.emptyLayoutId = R.layout.mt_sz_list_empty_view;
        // The wrapper, not the bare adapter, is attached, so the empty layout can take the place
        // of the rows.
        recyclerView.setAdapter(emptyWrapper);
        // History is fetched once per onCreate; nothing here reloads it later.
        loadSyncHistory();
        findViewById(R.id.sync_desc).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so one burst of clicks opens at most one dialog.
        if (MediaUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.sync_desc:
                // Both buttons only dismiss, because the dialog is purely informational: a title,
                // the VIP retention notice and an acknowledge button.
                TitleConfirmDialog dialog = new TitleConfirmDialog(self, new TitleConfirmDialog.TitleConfirmDialogListener() {
                    @Override
                    public void onLeftClicked(TitleConfirmDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClicked(TitleConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);

                dialog.titleView.setText("备份数据说明");
                dialog.contentView.setText("数据云端备份是VIP功能，存储在云端的数据会依据您的VIP身份进行保存，您的VIP到期后，我们会对您的数据额外延期保存3个月，之后如果您没有续费，我们将择期删除您的备份数据。");
                dialog.rightButton.setText("我知道了");

                dialog.show();

                break;
            default:
                break;
        }

    }
}
