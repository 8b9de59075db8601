/*
 * Inflates and binds the local-picture list item, a ConstraintLayout root holding a card and an
 * image. inflate checks that both required children exist before building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellevan.shouzhang.R;

public final class LocalPictureItemBinding {
    public final ImageView image;

    public final ConstraintLayout root;

    public LocalPictureItemBinding(ConstraintLayout root, CardView cardView, ImageView image) {
        this.root = root;
        this.image = image;
    }

    public static LocalPictureItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the inflater return the item itself rather
        // than the parent; attaching is then done by hand.
        View layout = layoutInflater.inflate(R.layout.mt_sz_list_item_local_picture, parent, false);
        // Here parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(layout);
        }

        // card_view is checked first, so when both views are absent the error names card_view.
        CardView cardView = layout.findViewById(R.id.card_view);
        if (cardView != null) {
            ImageView image = layout.findViewById(R.id.image);
            if (image != null) {
                return new LocalPictureItemBinding((ConstraintLayout) layout, cardView, image);
            }
            // getResourceName gives the full resource name for the message. The layout may already
            // have been added to parent before this throw.
            String error = layout.getResources().getResourceName(R.id.image);
            throw new NullPointerException("Missing required view with ID: ".concat(error));
        }
        String error = layout.getResources().getResourceName(R.id.card_view);
        throw new NullPointerException("Missing required view with ID: ".concat(error));
    }

}
