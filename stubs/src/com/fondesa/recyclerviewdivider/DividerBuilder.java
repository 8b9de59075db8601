// Stand-in for fondesa recycler-view-divider 3.x DividerBuilder: colour and size of the gaps
// between a RecyclerView's items.
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class DividerBuilder {
    private final Context context;
    private int color;
    private int sizePx;

    DividerBuilder(Context context) {
        this.context = context;
    }

    public DividerBuilder colorRes(int colorRes) {
        color = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public DividerBuilder size(int size, int sizeUnit) {
        sizePx = Math.round(TypedValue.applyDimension(sizeUnit, size, context.getResources().getDisplayMetrics()));
        return this;
    }

    public BaseDividerItemDecoration build() {
        return new BaseDividerItemDecoration(color, sizePx);
    }
}
