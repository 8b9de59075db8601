package app.binding;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardImageBinding {
    public final ImageView image;

    public final ConstraintLayout root;

    public final ImageView badge;

    /**
     * cardView is accepted but not kept; image and badge are adjacent ImageViews, so order
     * matters.
     */
    public CardImageBinding(ConstraintLayout root, CardView cardView, ImageView image, ImageView badge) {
        this.root = root;
        this.image = image;
        this.badge = badge;
    }

}
