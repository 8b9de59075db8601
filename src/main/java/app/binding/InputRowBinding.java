/*
 * Holds a labelled input row under a ConstraintLayout root: a label, an editable input and a hint.
 */
package app.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputRowBinding {
    public final EditText input;

    public final TextView label;

    public final ConstraintLayout root;

    public final TextView hint;

    /**
     * extraText comes first and is not kept; label, input and hint follow in that order.
     */
    public InputRowBinding(ConstraintLayout root, TextView extraText, TextView label, EditText input, TextView hint) {
        this.root = root;
        this.label = label;
        this.input = input;
        this.hint = hint;
    }

}
