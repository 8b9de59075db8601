/*
 * Lists cover images in a two-column grid and marks the one in use for the regular or private
 * group. onCreate reads EXTRA_ACCOUNTS_TYPE and builds coverList synchronously from
 * MediaUtils.loadCover. It appends a trailing local entry and only then creates the adapter over
 * that list, so the list is complete before the grid first draws. Taps go to a
 * CoverItemClickListener bound to this activity.
 */
package com.wellevan.shouzhang.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.CoverInfo;
import com.wellevan.shouzhang.data.model.FileCover;

import app.base.SimpleActivity;
import app.ui.listener.CoverAdapter;
import app.ui.listener.CoverItemClickListener;
import app.base.util.MediaUtils;
import app.base.util.adapter.BaseAdapter;
import com.fondesa.recyclerviewdivider.DividerDecoration;
import app.support.util.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CoverListActivity extends SimpleActivity {
    public static final String TAG = CoverListActivity.class.getSimpleName();

    public int accountsType = 0;
    public RecyclerView recyclerView;
    public BaseAdapter<CoverInfo> coverAdapter;
    public List<CoverInfo> coverList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!checkIntentExtras()) {
            return;
        }
        if (!parseIntent()) {
            closeActivity(false);
            return;
        }
        setContentView(R.layout.mt_sz_activity_cover_list);
        bindBackButton();

        // The list is emptied before filling, so it holds only the entries from this load.
        coverList.clear();
        FileCover fileCover = MediaUtils.loadCover();
        // accountsType == 1 picks the private group's cover file. Only its name, not its path, is
        // compared below.
        File coverFile = AppUtil.getCoverFile(accountsType == 1);
        for (FileCover.Cover info : fileCover.getCoverList()) {
            CoverInfo item = new CoverInfo(info);
            // The match is an exact, case-sensitive String.equals on file names, so every entry
            // whose name equals the current cover's name is marked used.
            item.setUsed(item.getFileName().equals(coverFile.getName()));
            coverList.add(item);
        }
        // CoverInfo.local() is always appended last, so even an empty cover list produces one grid
        // item.
        coverList.add(CoverInfo.local());

        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        DividerDecoration.builder(context)
                .colorRes(R.color.transparent)
                .size(20, 0)
                .build()
                .addTo(recyclerView);

        CoverAdapter mAdapter = new CoverAdapter(this, self2, R.layout.mt_sz_recycler_view_cover_list, coverList);
        coverAdapter = mAdapter;
        recyclerView.setAdapter(mAdapter);
        mAdapter.onItemClickListener = new CoverItemClickListener(this);

    }

    private boolean parseIntent() {
        Intent data = getIntent();
        if (data == null) {
            return false;
        }
        accountsType = data.getIntExtra("EXTRA_ACCOUNTS_TYPE", 0);
        return true;
    }

}
