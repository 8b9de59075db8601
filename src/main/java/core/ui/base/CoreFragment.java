/*
 * Adds nothing to Fragment; the second constructor passes a layout resource id through, so
 * subclasses need no onCreateView.
 */
package core.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Root of the app's plain fragments (app.base.ActivityBoundFragment extends it).
 */
public abstract class CoreFragment extends Fragment {
    public CoreFragment() {
    }

    /** The layout is inflated by onCreateView. */
    public CoreFragment(int layoutId) {
        super(layoutId);
    }
}
