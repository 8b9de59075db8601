package app.shop.password;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.KeyboardUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Focus listener for the password dialog's input that hides the soft keyboard as soon as the view
 * loses focus.
 */
public final class DialogFocusListener implements View.OnFocusChangeListener {
    public final PasswordDialogFragment passwordDialogFragment;

    public DialogFocusListener(PasswordDialogFragment passwordDialogFragment) {
        this.passwordDialogFragment = passwordDialogFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(passwordDialogFragment, "this$0");
        // Nothing happens when the view gains focus. On focus loss, the dialog and its window are
        // required to exist, and the Kotlin checks throw otherwise.
        if (!hasFocus) {
            Dialog dialog = passwordDialogFragment.getDialog();
            Intrinsics.checkNotNull(dialog);
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            KeyboardUtils.hideSoftInput(window);
        }
    }
}
