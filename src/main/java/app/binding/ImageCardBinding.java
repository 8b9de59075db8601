/*
 * Holds the views of a card row: title, subtitle, divider, icon, badge and overlay under a
 * ConstraintLayout root. bind builds it from an already inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellevan.shouzhang.R;

public final class ImageCardBinding {
    public final ImageView badge;

    public final View overlay;

    public final View divider;

    public final TextView title;

    public final ImageView icon;

    public final ConstraintLayout root;

    public final TextView subtitle;

    /**
     * extraImage1 and extraImage2 are kept in no field, which is why bind can pass null for both.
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

    /** Binds a list_item_cart row. */
    public static ImageCardBinding bind(View view) {
        // Each findViewById yields null when its id is absent, which leaves that field null
        // without an error. The cast needs the row's top view to be a ConstraintLayout.
        return new ImageCardBinding((ConstraintLayout) view, null, null, view.findViewById(R.id.title),
                view.findViewById(R.id.divider), view.findViewById(R.id.subtitle), view.findViewById(R.id.icon),
                view.findViewById(R.id.badge), view.findViewById(R.id.overlay));
    }
}
