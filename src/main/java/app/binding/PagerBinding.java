/*
 * Holds a ViewPager2 and an image under a ConstraintLayout root.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding {
    public final ConstraintLayout root;

    public final ViewPager2 pager;

    public final ImageView image;

    /**
     * The constructor takes image before pager, the reverse of the field order.
     */
    public PagerBinding(ConstraintLayout root, ImageView image, ViewPager2 pager) {
        this.root = root;
        this.pager = pager;
        this.image = image;
    }

}
