/*
 * Lays items out horizontally, not reversed, and forces each item's extent along the orientation
 * to a third of the RecyclerView's size, so three items fill the visible area. Both generate
 * methods apply that size. checkLayoutParams rejects params whose width differs from it, which
 * makes RecyclerView regenerate them.
 */
package com.wellevan.shouzhang.base.user.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VipListLayoutManager extends LinearLayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // The super call supplies the other dimension; only the width or the height is
        // overwritten.
        final RecyclerView.LayoutParams params = super.generateDefaultLayoutParams();
        final int itemSize = computeItemSize();
        if (getOrientation() == HORIZONTAL) {
            params.width = itemSize;
        } else {
            params.height = itemSize;
        }
        return params;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        final RecyclerView.LayoutParams params = super.generateLayoutParams(lp);
        final int itemSize = computeItemSize();
        if (getOrientation() == HORIZONTAL) {
            params.width = itemSize;
        } else {
            params.height = itemSize;
        }
        return params;
    }

    public VipListLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    // Three items fill the visible extent along the layout orientation.
    public final int computeItemSize() {
        final int visibleItems = 3;

        final float itemSize;
        if (getOrientation() == HORIZONTAL) {
            // Example: a 1000-pixel width gives 333.33, rounded to 333; before the first layout
            // the width is 0, so the result is 0.
            itemSize = (float) getWidth() / visibleItems;
        } else {
            itemSize = (float) getHeight() / visibleItems;
        }
        return Math.round(itemSize);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp) && lp.width == computeItemSize();
    }
}
