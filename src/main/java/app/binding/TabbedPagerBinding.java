/*
 * Holds a TabLayout, a ViewPager2 and a FrameLayout container under a LinearLayout root.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding {
    public final FrameLayout container;

    public final ViewPager2 pager;

    public final TabLayout tabs;

    public final LinearLayout root;

    /**
     * The card, text and image arguments are not kept. The order is root, card, text, container,
     * image, tabs, pager, so tabs come before pager.
     */
    public TabbedPagerBinding(LinearLayout root, CardView extraCard, TextView extraText, FrameLayout container, ImageView extraImage, TabLayout tabs, ViewPager2 pager) {
        this.root = root;
        this.container = container;
        this.tabs = tabs;
        this.pager = pager;
    }

}
