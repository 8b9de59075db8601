/*
 * The RecyclerView sees only the wrapper, and item count, view types and holder creation all go
 * through isEmpty. isEmpty is true only when emptyLayoutId is set and the wrapped list is empty.
 * While it is true the wrapper reports one row of type ITEM_TYPE_EMPTY; otherwise every call
 * passes through unchanged.
 */
package app.base.util.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter; while that adapter has no items and emptyLayoutId is set, the list
 * shows the one empty-layout row instead. An empty-layout row is never handed to the wrapped
 * adapter, also when the list fills before the wrapper is told.
 */
public class EmptyWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The wrapped adapter's own view types must differ from this value, or its rows would be
     * inflated from emptyLayoutId.
     */
    public static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;
    public final RecyclerView.Adapter innerAdapter;
    public int emptyLayoutId;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        // Changes to the wrapped list reach the RecyclerView through the wrapper.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only full-change notifications are relayed; item-range notifications from the
                // wrapped adapter do not reach the list through this observer.
                notifyDataSetChanged();
            }
        });
    }

    public boolean isEmpty() {
        // An emptyLayoutId of 0 means there is no empty layout, so an empty wrapped list then
        // shows zero rows.
        return emptyLayoutId != 0 && innerAdapter.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? ITEM_TYPE_EMPTY : innerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false);
            return new ItemViewHolder(view);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isEmpty() && holder.getItemViewType() != ITEM_TYPE_EMPTY) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 1 : innerAdapter.getItemCount();
    }
}
