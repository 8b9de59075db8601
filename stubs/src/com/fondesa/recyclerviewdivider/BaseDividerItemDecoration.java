// Stand-in for fondesa recycler-view-divider's BaseDividerItemDecoration (not served by Maven
// Central): only addTo(RecyclerView).
package com.fondesa.recyclerviewdivider;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseDividerItemDecoration extends RecyclerView.ItemDecoration {
    public void addTo(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }
}
