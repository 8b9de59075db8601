/*
 * Holds a panel under a ConstraintLayout root: a title, a divider, a subtitle, a RecyclerView list
 * and a footer.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding {
    public final ConstraintLayout root;

    public final RecyclerView list;

    public final TextView footer;

    public final TextView subtitle;

    public final View divider;

    public final TextView title;

    /**
     * The five arguments after root are not kept; title, divider, subtitle, list and footer must
     * follow in that order.
     */
    public RecyclerPanelBinding(ConstraintLayout root, ImageView extraImage1, ImageView extraImage2, View extraView, ImageView extraImage3, ImageView extraImage4, TextView title, View divider, TextView subtitle, RecyclerView list, TextView footer) {
        this.root = root;
        this.list = list;
        this.footer = footer;
        this.subtitle = subtitle;
        this.divider = divider;
        this.title = title;
    }

}
