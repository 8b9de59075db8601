// Stand-in for fondesa recycler-view-divider's DividerBuilder (not served by Maven Central): a
// divider of one drawable, size in px or dp, under every item but the last.
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.RecyclerView;

public class DividerBuilder {
    private final Context context;
    private Drawable drawable = new ColorDrawable(0x1F000000);
    private int sizePx = 1;

    public DividerBuilder(Context context) {
        this.context = context;
    }

    public DividerBuilder drawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public DividerBuilder colorRes(int colorRes) {
        return drawable(new ColorDrawable(ContextCompat.getColor(context, colorRes)));
    }

    /** sizeUnit: a TypedValue.COMPLEX_UNIT_* (0 px, 1 dp). */
    public DividerBuilder size(int size, int sizeUnit) {
        sizePx = Math.round(TypedValue.applyDimension(sizeUnit, size, context.getResources().getDisplayMetrics()));
        return this;
    }

    public BaseDividerItemDecoration build() {
        final Drawable divider = drawable;
        final int size = sizePx;
        return new BaseDividerItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
                outRect.set(0, 0, 0, last ? 0 : size);
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount() - 1; i++) {
                    View child = parent.getChildAt(i);
                    divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size);
                    divider.draw(canvas);
                }
            }
        };
    }
}
