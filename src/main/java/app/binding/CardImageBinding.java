/*
 * Holds the image and badge views of a card layout whose root is a ConstraintLayout, and looks
 * them up by id in bind.
 */
package app.binding;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardImageBinding {
    public final ImageView image;

    public final ConstraintLayout root;

    public final ImageView badge;

    public static CardImageBinding bind(android.view.View view) {
        // findViewById returns null for an absent id, so a field can end up null. The root cast
        // throws ClassCastException when the view is not a ConstraintLayout.
        return new CardImageBinding((ConstraintLayout) view, view.findViewById(com.wellevan.shouzhang.R.id.card_view), view.findViewById(com.wellevan.shouzhang.R.id.image), view.findViewById(com.wellevan.shouzhang.R.id.badge));
    }

    public CardImageBinding(ConstraintLayout root, CardView cardView, ImageView image, ImageView badge) {
        this.root = root;
        this.image = image;
        this.badge = badge;
    }

}
