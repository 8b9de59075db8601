/*
 * Holds two RecyclerViews passed in by the caller, with no root field; primary comes before
 * secondary.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;

public final class DualRecyclerBinding {
    public final RecyclerView secondaryList;

    public final RecyclerView primaryList;

    public DualRecyclerBinding(RecyclerView primaryList, RecyclerView secondaryList) {
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

}
