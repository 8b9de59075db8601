/*
 * Wraps a single ConstraintLayout root. bind only casts the given view, so any other view type
 * throws ClassCastException.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootLayoutBinding {
    public final ConstraintLayout root;

    public RootLayoutBinding(ConstraintLayout root) {
        this.root = root;
    }

    public static RootLayoutBinding bind(View view) {
        return new RootLayoutBinding((ConstraintLayout) view);
    }
}
