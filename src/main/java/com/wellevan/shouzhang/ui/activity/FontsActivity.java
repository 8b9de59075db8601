/*
 * Sets up the font list screen. The reset button and list items each get a listener bound to this
 * activity, and the list content comes from a StickerListViewModel scoped to the activity. The
 * remote JSON load starts only when the view model has no LiveData yet, so a recreated activity
 * reuses the existing view model instead of loading again. Each onCreate then observes pictures
 * and passes every emitted value to the list view.
 */
package com.wellevan.shouzhang.ui.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.wellevan.shouzhang.R;
import com.draveto.module.remotedata.RemoteDataListView;

import app.base.SimpleActivity;
import app.ui.listener.FontItemClickListener;
import app.ui.listener.FontResetClickListener;
import app.syvinex.update.StickerListViewModel;
import app.syvinex.update.StickerUpdateListener;
import lib.module.remotedata.RemoteDataLoadThread;
import remotedata.list.DownloadingDialog;

/**
 * Font list screen. It is fed from the remote data file "remotedata/font_wellevan.json" through a
 * ViewModel, with a reset button and a banner.
 */
public class FontsActivity extends SimpleActivity {
    public static final String TAG = FontsActivity.class.getSimpleName();

    public DownloadingDialog downloadingDialog = null;
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mt_sz_activity_fonts);
        bindBackButton();

        findViewById(R.id.reset).setOnClickListener(new FontResetClickListener(this));

        RemoteDataListView fontsListView = findViewById(R.id.fonts_list);
        fontsListView.setItemClickListener(new FontItemClickListener(this));

        StickerListViewModel viewModel = new ViewModelProvider(this).get(StickerListViewModel.class);
        // A null pictures field marks a fresh view model. The LiveData is created before the load
        // thread starts, so StickerUpdateListener finds a non-null field.
        if (viewModel.pictures == null) {
            viewModel.pictures = new MutableLiveData<>();
            RemoteDataLoadThread fontJsonTask = new RemoteDataLoadThread(this, "", "remotedata/font_wellevan.json", new StickerUpdateListener(viewModel));
            fontJsonTask.start();
        }
        // Because this activity is the lifecycle owner, values reach the list only while the
        // screen is active, and the latest value is delivered again after recreation.
        viewModel.pictures.observe(this, data -> {
            fontsListView.setRemoteData(data);
        });
        adProvider.showBanner("ad_banner_fonts", findViewById(R.id.ads_container));
    }

}
