/*
 * Holds a screen with a title, an input field, two fragment containers and a footer under a
 * ConstraintLayout root.
 */
package app.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentHostBinding {
    public final FragmentContainerView secondaryFragment;

    public final EditText input;

    public final TextView footer;

    public final ConstraintLayout root;

    public final TextView title;

    public final FragmentContainerView primaryFragment;

    /**
     * The caller supplies every view. Both containers are FragmentContainerViews, so primary must
     * come before secondary or the two fields end up swapped.
     */
    public FragmentHostBinding(ConstraintLayout root, TextView title, EditText input, FragmentContainerView primaryFragment, FragmentContainerView secondaryFragment, TextView footer) {
        this.root = root;
        this.title = title;
        this.input = input;
        this.primaryFragment = primaryFragment;
        this.secondaryFragment = secondaryFragment;
        this.footer = footer;
    }

}
