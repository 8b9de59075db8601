/*
 * Holds title, subtitle and footer text views under a ConstraintLayout root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextPanelBinding {
    public final ConstraintLayout root;

    public final TextView subtitle;

    public final TextView footer;

    public final TextView title;

    /**
     * All three texts share one type, so only reading the call site confirms their order;
     * imageView is not kept.
     */
    public TextPanelBinding(ConstraintLayout root, TextView title, TextView subtitle, TextView footer, ImageView imageView) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

}
