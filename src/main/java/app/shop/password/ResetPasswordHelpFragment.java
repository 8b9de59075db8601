/*
 * Shows reset-password help bound by hand into InputRowBinding, in a full-width dialog window with
 * no background. onCreateView looks up four required views in turn and throws, naming the first
 * one missing. onViewCreated then attaches close and submit listeners that hold this fragment.
 */
package app.shop.password;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellevan.shouzhang.R;

import app.base.BaseFragment;
import app.binding.InputRowBinding;

public final class ResetPasswordHelpFragment extends BaseFragment {
    /**
     * Set only when all four views are found; onViewCreated reads it, so it depends on
     * onCreateView having returned normally.
     */
    public InputRowBinding binding;

    @Override
    public View onCreateView(
        final LayoutInflater inflater,
        final ViewGroup container,
        final Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View root = getLayoutInflater().inflate(R.layout.mt_sz_fragment_reset_pw_help, container, false);
        // Bind each view by hand and report the first one that is missing
        int missingId = R.id._hint;
        final TextView hintView = root.findViewById(R.id._hint);
        if (hintView != null) {
            missingId = R.id.left;
            final TextView leftView = root.findViewById(R.id.left);
            if (leftView != null) {
                missingId = R.id.qq;
                final EditText qqInput = root.findViewById(R.id.qq);
                if (qqInput != null) {
                    missingId = R.id.right;
                    final TextView rightView = root.findViewById(R.id.right);
                    if (rightView != null) {
                        // The inflated root must itself be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        final ConstraintLayout layout = (ConstraintLayout) root;
                        this.binding = new InputRowBinding(layout, hintView, leftView, qqInput, rightView);
                        return layout;
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form used in the message.
        final String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Once the dialog has started, its window background drawable is removed and the width is
        // set to fill the screen.
        final Dialog dialog = getDialog();
        final Window window = dialog.getWindow();
        window.setBackgroundDrawable(null);
        final WindowManager.LayoutParams wlp = window.getAttributes();
        // Only the width changes; the other window attributes are written back as they were read.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final InputRowBinding binding = this.binding;
        {
            binding.label.setOnClickListener(new CloseClickListener(this));
        } {
            binding.hint.setOnClickListener(new QqSubmitListener(this));
        }
    }
}
