package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageCardBinding {
    public final ImageView badge;

    public final View overlay;

    public final View divider;

    public final TextView title;

    public final ImageView icon;

    public final ConstraintLayout root;

    public final TextView subtitle;

    /**
     * extraImage1 and extraImage2 are not kept. icon and badge are adjacent ImageViews, and title
     * and subtitle are TextViews, so argument order matters.
     */
    public ImageCardBinding(ConstraintLayout root, ImageView extraImage1, ImageView extraImage2, TextView title, View divider, TextView subtitle, ImageView icon, ImageView badge, View overlay) {
        this.root = root;
        this.badge = badge;
        this.overlay = overlay;
        this.divider = divider;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

}
