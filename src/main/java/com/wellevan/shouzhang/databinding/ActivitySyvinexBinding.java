/*
 * inflate builds the layout, and the private constructor looks up each child once and keeps it in
 * a final field. layers holds the four layer ImageViews in index order, so layers[i] is layer_i
 * and a figure layer can be set by its number. Any id missing from the layout leaves its field
 * null, since findViewById returns null.
 */
package com.wellevan.shouzhang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.wellevan.shouzhang.R;

/**
 * View binding of activity_syvinex (the dress-up shop): the figure's four layers, the balance,
 * the cart and add-to-cart buttons, the tabs and their pages.
 */
public final class ActivitySyvinexBinding {
    public final LinearLayout root;
    public final View back;
    public final TextView coinsTv;
    public final TextView cart;
    public final ImageView[] layers;
    public final TextView addToCart;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private ActivitySyvinexBinding(LinearLayout root) {
        this.root = root;
        this.back = root.findViewById(R.id.back);
        this.coinsTv = root.findViewById(R.id.coins_tv);
        this.cart = root.findViewById(R.id.cart);
        this.layers = new ImageView[]{root.findViewById(R.id.layer_0), root.findViewById(R.id.layer_1),
                root.findViewById(R.id.layer_2), root.findViewById(R.id.layer_3)};
        this.addToCart = root.findViewById(R.id.add_to_cart);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.viewPager = root.findViewById(R.id.view_pager);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivitySyvinexBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the view comes back detached, so the caller must attach
        // the root itself.
        return new ActivitySyvinexBinding((LinearLayout) inflater.inflate(R.layout.activity_syvinex, null, false));
    }
}
