/*
 * Shows background images in a three-column grid backed by bgList. onCreate builds the grid and
 * adapter, attaches a BgItemClickListener, then starts BgLoadRunnable and BgRefreshRunnable
 * through UiHelper.runAsync. Both runnables receive this activity, whose public fields bgList,
 * localFiles and mAdapter are the state they can reach.
 */
package com.wellevan.shouzhang.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.BgInfo;

import app.base.SimpleActivity;
import app.ui.listener.BgAdapter;
import app.ui.listener.BgItemClickListener;
import app.ui.listener.BgLoadRunnable;
import app.ui.listener.BgRefreshRunnable;
import app.base.util.UiHelper;
import app.base.util.adapter.BaseAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.fondesa.recyclerviewdivider.DividerDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BgActivity extends SimpleActivity {
    public RecyclerView recyclerView;
    public BaseAdapter<BgInfo> mAdapter;
    public List<BgInfo> bgList = new ArrayList<>();
    public List<File> localFiles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mt_sz_activity_bg);
        bindBackButton();
        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // SizeUtils.dp2px converts 10 dp to pixels, so this gap scales with screen density, unlike
        // the fixed 20 used on the other grid screens.
        DividerDecoration.builder(context)
                .colorRes(R.color.transparent)
                .size(SizeUtils.dp2px(10.0F), 0)
                .build()
                .addTo(recyclerView);

        BgAdapter bgAdapter = new BgAdapter(this, self2, R.layout.mt_sz_recycler_view_bg_list, bgList);
        // Keeping the adapter in mAdapter lets code that holds this activity refresh the grid
        // after changing bgList, which is the list instance the adapter reads.
        mAdapter = bgAdapter;
        recyclerView.setAdapter(bgAdapter);
        mAdapter.onItemClickListener = new BgItemClickListener(this);

        // The grid is already attached with an empty bgList when the two runnables are handed to
        // runAsync.
        UiHelper.runAsync(self2, new BgLoadRunnable(this), new BgRefreshRunnable(this));
        adProvider.showBanner("ad_banner_bg_sticker", findViewById(R.id.ads_container));
    }

}
