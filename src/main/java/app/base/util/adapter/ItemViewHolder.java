/*
 * getView caches children by id in a SparseArray, so repeated binds of a recycled row skip
 * findViewById. An id that is not found caches null, which counts as a miss, so the search runs
 * again on the next call.
 */
package app.base.util.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row; getView finds a child once and keeps it.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.convertView = itemView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
