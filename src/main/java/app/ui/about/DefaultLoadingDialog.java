/*
 * A dialog fragment built from a fixed layout that cannot be cancelled by back or outside touch,
 * with a transparent window and a dismiss that tolerates saved state.
 */
package app.ui.about;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.wellevan.shouzhang.R;

/**
 * The modal "please wait" dialog of the user centre and pay screens: a spinning indicator that
 * the user cannot cancel. Callers show it with the tag "DefaultStyleLoadingDialog" and dismiss it
 * when their request returns.
 */
public class DefaultLoadingDialog extends DialogFragment {
    public DefaultLoadingDialog() {
        super(R.layout.base_dialog_default_loading);
        // Blocks cancelling with the back button. Outside touches are blocked separately in
        // onCreateDialog.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // Checked because a dialog may have no window.
        if (dialog.getWindow() != null) {
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    @Override
    public void dismiss() {
        // Requests can return after the host saved its state.
        dismissAllowingStateLoss();
    }
}
