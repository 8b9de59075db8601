/*
 * Same shape as RootLayoutBinding: bind just casts the view to ConstraintLayout, which fails for
 * any other view type.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleRootBinding {
    public final ConstraintLayout root;

    public SingleRootBinding(ConstraintLayout root) {
        this.root = root;
    }

    public static SingleRootBinding bind(View view) {
        return new SingleRootBinding((ConstraintLayout) view);
    }
}
