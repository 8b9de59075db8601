/*
 * Lists templates in a two-column grid and opens the one the user picks, downloading it first when
 * needed. onCreate fills tempList with a leading null entry, followed by templates from a FileTemp
 * index. The index comes from stored online JSON when the get_template_from_online switch is on,
 * and otherwise from an encoded asset decoded by TextCodec. Item clicks go to a
 * TemplateItemClickListener holding this activity. openTemplate either completes at once from a
 * cached file under remotedata/rd/ or starts a DownloadThread that reports to the same
 * TemplateDownloadListener.
 */
package com.wellevan.shouzhang.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.FileTemp;
import com.wellevan.shouzhang.data.model.TempInfo;

import app.base.SimpleActivity;
import app.ui.listener.TemplateAdapter;
import app.ui.listener.TemplateDownloadListener;
import app.ui.listener.TemplateItemClickListener;
import app.base.util.MediaUtils;
import app.base.util.adapter.BaseAdapter;
import app.base.core.util.download.TemplateDownload;
import app.base.core.util.download.TemplateDownloadCallback;
import app.kit.core.data.TextCodec;
import shared.kit.modules.config.ConfigStorage;
import app.kit.core.download.DownloadThread;
import remotedata.list.DownloadingDialog;
import app.kit.core.storage.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemplateActivity extends SimpleActivity {
    public static final String TAG = TemplateActivity.class.getSimpleName();

    public RecyclerView recyclerView;

    public List<TempInfo> tempList = new ArrayList<>();

    public DownloadingDialog downloadingDialog;

    /**
     * Static, with the activity passed in explicitly; the same listener serves both the cached
     * path and the download callback.
     */
    public static void openTemplate(TemplateActivity activity, TempInfo temp) {
        TemplateDownload download = new TemplateDownload(temp);
        final Activity host = activity.self2;

        final TemplateDownloadListener listener = new TemplateDownloadListener(activity, temp);

        // 判断下载的数据中是否存在
        String path = "remotedata/rd/" + download.fileName;
        // The download's fileName decides the cache hit: the same name resolved under the storage
        // root is both checked here and used as the download target.
        File file = StorageUtils.getFile(host.getApplicationContext(), path);
        if (file.exists()) {
            // On a cache hit the listener completes synchronously on the caller's thread with a
            // file Uri, and no network work is done.
            listener.onComplete(Uri.fromFile(file));
        } else if (!download.downloading) {
            // 下载
            DownloadThread task = new DownloadThread(download.url,
                    file,
                    download.checksum,
                    new TemplateDownloadCallback(download, listener,
                            host,
                            file));
            task.start();
            // If the file is missing and downloading is already true, no thread is started and
            // only the analytics event below runs.
            download.downloading = true;
        }

        // The event is logged on every call, whichever branch ran, and carries the template title.
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", temp.getTitle());
        activity.analytics.onEvent("um_event_select_non-empty_temp", params);
    }

    public BaseAdapter<TempInfo> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mt_sz_activity_template);

        bindBackButton();

        // 获取模板数据
        tempList.clear();
        FileTemp fileTemp;
        // Index 0 always holds null, ahead of every template, so template positions in the grid
        // are shifted by one and the adapter receives a null item first.
        tempList.add(null);
        String tag = MediaUtils.LOG_TAG;
        String json;
        if (ConfigStorage.getBoolean(InitApp.context, "get_template_from_online")) {
            json = app.support.util.AppUtil.getPrefs().getString("KEY_TEMP_INDEX_JSON");
            if (TextUtils.isEmpty(json)) {
                fileTemp = null;
            } else {
                fileTemp = app.support.util.AppUtil.getGson().fromJson(json, FileTemp.class);
            }
        } else {
            fileTemp = null;
        }

        // This fallback covers both cases: the online switch is off, or no index JSON is stored.
        if (fileTemp == null) {
            fileTemp = app.support.util.AppUtil.getJsonStore().gson.fromJson(TextCodec.decode(com.blankj.utilcode.util.ResourceUtils.readAssets2String("temp/temp.json")), FileTemp.class);
        }
        // Templates are appended after the null placeholder, keeping it first.
        tempList.addAll(fileTemp.getTempList());

        // 显示数据
        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager glm = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(glm);
        //设置间距
        com.fondesa.recyclerviewdivider.DividerBuilder divider = com.fondesa.recyclerviewdivider.DividerDecoration.builder(context);
        divider.colorRes(R.color.transparent);
        divider.size(20, 0);
        divider.build().addTo(recyclerView);
        // The adapter shares tempList by reference, so the list built above is exactly what the
        // grid displays.
        TemplateAdapter templateAdapter = new TemplateAdapter(this,
                self, R.layout.mt_sz_recycler_view_temp_list, tempList);
        adapter = templateAdapter;
        templateAdapter.onItemClickListener = new TemplateItemClickListener(this);
        recyclerView.setAdapter(templateAdapter);

        // A banner ad is placed into the ads container below the grid.
        adProvider.showBanner("ad_banner_temp_list",
                (ViewGroup) findViewById(R.id.ads_container));
    }
}
