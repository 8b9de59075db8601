/*
 * Holds two caller-supplied RecyclerViews, shaped like DualRecyclerBinding; primary comes first in
 * the constructor.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;

public final class GridPairBinding {
    public final RecyclerView secondaryList;

    public final RecyclerView primaryList;

    public GridPairBinding(RecyclerView primaryList, RecyclerView secondaryList) {
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

}
