/*
 * Sets every pin text view of the password dialog back to the mt_sz_mimakuang background. pinViews
 * must be set before this runs, or it throws UninitializedPropertyAccessException naming "tvArr";
 * an empty array changes nothing.
 */
package app.shop.password;

import android.widget.TextView;

import com.wellevan.shouzhang.R;

import kotlin.jvm.internal.Intrinsics;

public final class ResetIndicatorRunnable implements Runnable {
    public final PasswordDialogFragment passwordDialog;

    public ResetIndicatorRunnable(PasswordDialogFragment passwordDialog) {
        this.passwordDialog = passwordDialog;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
        TextView[] textViewArr = passwordDialog.pinViews;
        if (textViewArr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvArr");
            throw null;
        }
        for (TextView textView : textViewArr) {
            textView.setBackgroundResource(R.drawable.mt_sz_mimakuang);
        }
    }
}
