/*
 * Holds title, subtitle, image, icon and badge views under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class OverlayBinding {
    public final ImageView icon;

    public final ConstraintLayout root;

    public final TextView subtitle;

    public final TextView title;

    public final ImageView badge;

    public final ImageView image;

    /**
     * The inner layout, extraImage and the four Views are not kept. Here title comes before image,
     * the reverse of ImagePanelBinding, where image comes first.
     */
    public OverlayBinding(ConstraintLayout root, ConstraintLayout constraintLayout, ImageView extraImage, View extraView1, View extraView2, View extraView3, View extraView4, TextView title, ImageView image, TextView subtitle, ImageView icon, ImageView badge) {
        this.root = root;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
        this.badge = badge;
        this.image = image;
    }

}
