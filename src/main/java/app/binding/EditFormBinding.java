/*
 * Holds a form row under a ConstraintLayout root: an input field, an icon, and label, hint, error
 * and action texts.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditFormBinding {
    public final TextView error;

    public final TextView action;

    public final EditText input;

    public final ConstraintLayout root;

    public final TextView hint;

    public final TextView label;

    public final ImageView icon;

    /**
     * Label, hint, error and action are all TextViews, so the compiler cannot catch arguments
     * passed in the wrong order.
     */
    public EditFormBinding(ConstraintLayout root, EditText input, ImageView icon, TextView label, TextView hint, TextView error, TextView action) {
        this.root = root;
        this.input = input;
        this.icon = icon;
        this.label = label;
        this.hint = hint;
        this.error = error;
        this.action = action;
    }

}
