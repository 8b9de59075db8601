package com.wellevan.shouzhang.base.user.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list that sizes each item to a third of the list's extent.
 */
public class VipListLayoutManager extends LinearLayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        final RecyclerView.LayoutParams params = super.generateDefaultLayoutParams();
        // Only the size along the orientation is replaced. The other axis keeps its default.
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
        // Always horizontal and not reversed.
        super(context, HORIZONTAL, false);
    }

    // Three items fill the visible extent along the layout orientation.
    public final int computeItemSize() {
        final int n = 3;

        final float s;
        if (getOrientation() == HORIZONTAL) {
            s = (float) getWidth() / n;
        } else {
            s = (float) getHeight() / n;
        }
        return Math.round(s);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Params whose width differs from the current item size are rejected and regenerated, for
        // example after the list resizes.
        return super.checkLayoutParams(lp) && lp.width == computeItemSize();
    }
}
