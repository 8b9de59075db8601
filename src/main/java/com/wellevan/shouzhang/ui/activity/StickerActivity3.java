/*
 * Hosts a tabbed pager of sticker sources, with the adapter and tab configurator built from this
 * activity. When a remote sticker is picked, applyRemoteData downloads it and copies it into the
 * local cache. It then records the sticker in the recent list held in data preferences as JSON and
 * finishes with the cached file's path as the result. The download stops being wanted as soon as
 * the activity is finishing.
 */
package com.wellevan.shouzhang.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.HistorySticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.SimpleActivity;
import app.base.util.MediaUtils;
import app.binding.TabbedPagerBinding;
import app.support.util.AppUtil;
import app.syvinex.update.TabTitlesViewModel;
import app.ui.listener.StickerPagerAdapter;
import app.ui.listener.StickerTabConfigurator;
import kotlin.Lazy;
import kotlin.LazyKt;
import remotedata.list.RemoteData;

/**
 * Sticker screen opened by the editor for result (request 2) after the storage permission: pages
 * online, recent and local. The chosen sticker is cached into accounts_img, put at the front of the
 * recent list (at most 20) and returned as extra_sticker_path.
 */
public class StickerActivity3 extends SimpleActivity {
    public TabbedPagerBinding binding;
    /**
     * Lazy, so the view model is created on first use, after the activity exists and can own it.
     */
    public final Lazy<TabTitlesViewModel> viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(TabTitlesViewModel.class));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mt_sz_activity_sticker);
        // The binding is assembled from the found views; the slots this layout has no view for are
        // passed as null.
        binding = new TabbedPagerBinding(findViewById(R.id.root), null, null, findViewById(R.id.container), null, findViewById(R.id.tabs), findViewById(R.id.view_pager));
        bindBackButton();
        binding.pager.setAdapter(new StickerPagerAdapter(this));
        new TabLayoutMediator(binding.tabs, binding.pager, new StickerTabConfigurator(this)).attach();
    }

    /** A remote sticker the user may use: downloaded, cached and returned to the editor. */
    public void applyRemoteData(RemoteData remoteData) {
        remoteData.download(this, new RemoteData.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(Uri uri) {
                // A failed download (null uri) or a closing screen sets no result, so the caller
                // sees a cancel.
                if (uri == null || isFinishing()) return;
                File file = MediaUtils.cacheAccountImage(StickerActivity3.this, uri.toString());
                // With no stored list, the default "[]" yields an empty list.
                List<HistorySticker> history = AppUtil.getGson().fromJson(AppUtil.getDataPrefs().getString("KEY_STICKER_HISTORY_USED_LIST", "[]"), new TypeToken<ArrayList<HistorySticker>>() {
                }.getType());
                HistorySticker sticker = new HistorySticker(remoteData);
                // An entry equal to the new sticker is removed first, so a reused sticker moves to
                // the front instead of appearing twice.
                history.remove(sticker);
                history.add(0, sticker);
                while (history.size() > 20) history.remove(history.size() - 1);
                AppUtil.setDataPref("KEY_STICKER_HISTORY_USED_LIST", AppUtil.getGson().toJson(history));
                setResult(RESULT_OK, new Intent().putExtra("extra_sticker_path", file.getAbsolutePath()));
                finish();
            }

            @Override
            public void onProgress(long read, long total) {
            }

            @Override
            public boolean isCanceled() {
                // The download is cancelled once the activity is finishing, for example after the
                // back button.
                return isFinishing();
            }
        });
    }
}
