/*
 * Shows the soft keyboard for the password dialog's input field when the view it is attached to is
 * clicked. It reads the dialog's binding, so the binding must be set before any click, or it
 * throws UninitializedPropertyAccessException naming "binding".
 */
package app.shop.password;

import android.view.View;

import app.binding.EditFormBinding;
import com.blankj.utilcode.util.KeyboardUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PinClickListener implements View.OnClickListener {
    public final PasswordDialogFragment passwordDialog;

    public PinClickListener(PasswordDialogFragment passwordDialog) {
        this.passwordDialog = passwordDialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
        EditFormBinding editFormBinding = passwordDialog.binding;
        if (editFormBinding != null) {
            KeyboardUtils.showSoftInput(editFormBinding.input);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
