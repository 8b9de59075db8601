/*
 * Holds a list row under a ConstraintLayout root: image, thumbnail and icon views plus title,
 * subtitle and caption texts. bind builds it from an already inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellevan.shouzhang.R;

public final class ThumbnailRowBinding {
    public final ImageView thumbnail;

    public final ImageView icon;

    public final TextView caption;

    public final ImageView image;

    public final TextView subtitle;

    public final ConstraintLayout root;

    public final TextView title;

    /**
     * extraImage is not kept, so bind passes null for it. Image, thumbnail and icon are all
     * ImageViews, and subtitle and caption are both TextViews, so only position keeps them apart.
     */
    public ThumbnailRowBinding(ConstraintLayout root, ImageView extraImage, ImageView image, TextView title, ImageView thumbnail, TextView subtitle, ImageView icon, TextView caption) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
        this.icon = icon;
        this.caption = caption;
    }

    /** Binds a recycler_view_dress_up_list row. */
    public static ThumbnailRowBinding bind(View view) {
        // An id missing from the row leaves its field null instead of failing here; the cast fails
        // when the row's root is not a ConstraintLayout.
        return new ThumbnailRowBinding((ConstraintLayout) view, null, view.findViewById(R.id.image),
                view.findViewById(R.id.title), view.findViewById(R.id.thumbnail), view.findViewById(R.id.subtitle),
                view.findViewById(R.id.icon), view.findViewById(R.id.caption));
    }
}
