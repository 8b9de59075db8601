/*
 * Binds the cart fragment's views once, in the private constructor, after inflate has produced the
 * ConstraintLayout root.
 */
package com.wellevan.shouzhang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;

/**
 * View binding of fragment_cart (the dress-up cart).
 */
public final class FragmentCartBinding {
    public final ConstraintLayout root;
    public final View close;
    public final RecyclerView recyclerView;
    public final TextView numTv;
    public final TextView totalCoinsTv;
    public final TextView buyTv;

    private FragmentCartBinding(ConstraintLayout root) {
        this.root = root;
        this.close = root.findViewById(R.id.close);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.numTv = root.findViewById(R.id.num_tv);
        this.totalCoinsTv = root.findViewById(R.id.total_coins_tv);
        this.buyTv = root.findViewById(R.id.buy_tv);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * parent may be null only when attachToParent is false.
     */
    public static FragmentCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_cart, parent, attachToParent);
        // When attaching, inflate returns the parent, so the new root is taken as the parent's
        // last child; otherwise the returned view is the root itself. Example: attaching into a
        // parent that already has two children makes the binding wrap the child at index 2.
        return new FragmentCartBinding((ConstraintLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view));
    }
}
