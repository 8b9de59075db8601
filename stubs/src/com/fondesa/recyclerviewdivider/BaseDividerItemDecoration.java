// Stand-in for fondesa recycler-view-divider 3.x BaseDividerItemDecoration: leaves a gap of the
// divider's size on the right of and below every item and paints it in the divider's colour.
package com.fondesa.recyclerviewdivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int sizePx;

    BaseDividerItemDecoration(int color, int sizePx) {
        this.paint.setColor(color);
        this.sizePx = sizePx;
    }

    public void addTo(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, sizePx, sizePx);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + sizePx, child.getBottom() + sizePx, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + sizePx, paint);
        }
    }
}
