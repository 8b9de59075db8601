/*
 * setRemoteData flattens the categories into the grid adapter's items, each header followed by its
 * images, and records each grid position's category in positions. The strip reads pictures
 * directly and, on a tap, uses positions to find where its category starts in the grid. Both
 * adapters must be notified after pictures changes, since both read it.
 */
package com.draveto.module.remotedata;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import remotedata.list.PictureItem;
import remotedata.list.RemoteData;
import remotedata.list.RemoteDataAdapter;
import remotedata.list.RemoteDataScrollListener;
import remotedata.list.RemoteDataSpanLookup;

/**
 * A remote-data list: a strip of category names (recyclerView, previewAdapter) over a grid of the
 * categories' items under their headers (dataView, adapter). positions maps a grid position to
 * its category's index in pictures.
 */
public class RemoteDataListView extends LinearLayout {
    /**
     * Read when the grid's layout manager is built in the constructor; a later change doesn't
     * reach that manager.
     */
    public int spanCount = 3;
    public boolean scrolling = false;
    public List<PictureItem> pictures = new ArrayList<>();
    /**
     * Two categories with 2 and 1 images give the grid items header, image, image, header, image
     * and the map {0:0, 1:0, 2:0, 3:1, 4:1}.
     */
    public Map<Integer, Integer> positions = new HashMap<>();
    public RecyclerView recyclerView;
    public RecyclerView dataView;
    public PreviewAdapter previewAdapter = new PreviewAdapter();
    public RemoteDataAdapter adapter = new RemoteDataAdapter();

    public RemoteDataListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(previewAdapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dataView = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setSpanSizeLookup(new RemoteDataSpanLookup(this));
        dataView.setLayoutManager(layoutManager);
        dataView.setAdapter(adapter);
        dataView.addOnScrollListener(new RemoteDataScrollListener(this, layoutManager));
        // Height 0 with weight 1 gives the grid all the height left below the strip.
        addView(dataView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setItemClickListener(RemoteDataAdapter.OnItemClickListener listener) {
        adapter.listener = listener;
    }

    public void setRemoteData(List<PictureItem> data) {
        // null becomes an empty list; any other list is kept as given, not copied.
        pictures = data == null ? new ArrayList<>() : data;
        adapter.items.clear();
        positions.clear();
        for (int i = 0; i < pictures.size(); i++) {
            PictureItem category = pictures.get(i);
            // The key is the index the next item will take, so a header and its images share one
            // category index.
            positions.put(adapter.items.size(), i);
            adapter.items.add(new RemoteDataAdapter.ListItem.CategoryItem(category));
            for (RemoteData item : category.list) {
                positions.put(adapter.items.size(), i);
                adapter.items.add(new RemoteDataAdapter.ListItem.ImageItem(item));
            }
        }
        // The first category starts highlighted; current is null when there are no categories.
        previewAdapter.current = pictures.isEmpty() ? null : pictures.get(0);
        adapter.notifyDataSetChanged();
        previewAdapter.notifyDataSetChanged();
    }

    /** The category strip; a tap scrolls the grid to that category's header. */
    public class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public PictureItem current;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Raw pixel padding, not scaled by density.
            view.setPadding(24, 16, 24, 16);
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PictureItem item = pictures.get(position);
            TextView view = (TextView) holder.itemView;
            view.setText(item.getName());
            view.setTextColor(item == current ? Color.BLACK : Color.GRAY);
            // position is captured at bind time; the click's full refresh rebinds every row, so
            // the captured values stay current.
            view.setOnClickListener(v -> {
                current = item;
                notifyDataSetChanged();
                // Scans every entry for one of this row's category whose grid item has viewType 1,
                // and scrolls it to the top of the grid; in the example above, tapping the second
                // category finds key 3. If none matches, nothing scrolls. The Integer is unboxed,
                // so values are compared.
                for (Map.Entry<Integer, Integer> entry : positions.entrySet())
                    if (entry.getValue() == position && adapter.items.get(entry.getKey()).viewType == 1)
                        ((GridLayoutManager) dataView.getLayoutManager()).scrollToPositionWithOffset(entry.getKey(), 0);
            });
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    }
}
