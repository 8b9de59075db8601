package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleRootBinding {
    public final ConstraintLayout root;

    /**
     * Only the root ConstraintLayout is held; no child views are exposed.
     */
    public SingleRootBinding(ConstraintLayout root) {
        this.root = root;
    }

}
