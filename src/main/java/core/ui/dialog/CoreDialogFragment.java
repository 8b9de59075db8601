/*
 * Adds nothing to DialogFragment; the no-argument constructor serves framework re-creation and the
 * other forwards a layout resource id.
 */
package core.ui.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Root of the app's dialog-capable fragments (app.base.BaseFragment extends it).
 */
public class CoreDialogFragment extends DialogFragment {
    public CoreDialogFragment() {
    }

    /** The layout is inflated by onCreateView. */
    public CoreDialogFragment(int layoutId) {
        super(layoutId);
    }
}
