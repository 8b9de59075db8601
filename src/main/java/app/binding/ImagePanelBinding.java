/*
 * Holds image, icon and title views under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImagePanelBinding {
    public final ImageView image;

    public final ImageView icon;

    public final ConstraintLayout root;

    public final TextView title;

    /**
     * Of the eleven arguments only root, image, title and icon are kept. The rest must still be
     * given by position, and the ImageView arguments around title are easy to swap.
     */
    public ImagePanelBinding(ConstraintLayout root, ConstraintLayout constraintLayout, ImageView extraImage, View extraView1, View extraView2, View extraView3, View extraView4, ImageView image, TextView title, ImageView extraImage2, ImageView icon) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.icon = icon;
    }

}
