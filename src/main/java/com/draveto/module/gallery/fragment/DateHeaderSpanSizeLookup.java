/*
 * Asks the adapter for each position's view type on every call, with no caching, so it follows
 * adapter changes. For example, a type 2 item at position 0 fills row one, and items 1 to 4 share
 * row two.
 */
package com.draveto.module.gallery.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.adapter.MediaListAdapter;

/**
 * Span sizes for the album grid. The 4 must equal the span count given to GridLayoutManager in
 * AlbumDetailsFragment.
 */
public final class DateHeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MediaListAdapter adapter;

    public DateHeaderSpanSizeLookup(MediaListAdapter mediaListAdapter) {
        super();
        this.adapter = mediaListAdapter;
    }

    /* Items of view type 2 take the full row of four columns. */
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int position) {
        return this.adapter.getItemViewType(position) == 2 ? 4 : 1;
    }
}
