/*
 * Chooses its pages from the paint type extra through PaintFragmentAdapter and shows the tab strip
 * only when there is more than one page. A tab click moves the pager to page 0 or 1, and the
 * page-change listener receives this activity, whose public tab fields it can reach.
 */
package com.wellevan.shouzhang.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.wellevan.shouzhang.R;

import app.base.SimpleActivity;
import app.ui.adapter.PaintFragmentAdapter;
import app.ui.listener.PaintPageChangeListener;

/**
 * Paint-material picker opened by the editor for result (request 4) with EXTRA_PAINT_TYPE. Its
 * pages (hand, line + straight line, or tapes) return EXTRA_PAINT_TYPE and EXTRA_PAINT_DATA
 * themselves. The two tabs switch the line pages.
 */
public class PaintActivity extends SimpleActivity {
    public View firstTab;
    public View secondTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mt_sz_activity_paint);
        bindBackButton();
        // A missing extra yields null, and the adapter alone decides which pages that gives.
        String paintType = getIntent().getStringExtra("EXTRA_PAINT_TYPE");
        ViewPager2 pager = findViewById(R.id.view_pager);
        PaintFragmentAdapter adapter = new PaintFragmentAdapter(this, paintType);
        pager.setAdapter(adapter);
        firstTab = findViewById(R.id.first_tab);
        secondTab = findViewById(R.id.second_tab);
        findViewById(R.id.tabs).setVisibility(adapter.getItemCount() > 1 ? View.VISIBLE : View.GONE);
        firstTab.setOnClickListener(v -> pager.setCurrentItem(0));
        secondTab.setOnClickListener(v -> pager.setCurrentItem(1));
        pager.registerOnPageChangeCallback(new PaintPageChangeListener(this));
    }
}
