package app.shop.password;

import android.view.View;

import app.binding.EditFormBinding;
import app.widget.common.input.KeyboardHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tapping opens the soft keyboard for the dialog's input field. The dialog's binding must be set
 * before any click, or the exception names "binding".
 */
public final class PinClickListener implements View.OnClickListener {
    public final ActionDialog owner;

    public PinClickListener(ActionDialog actionDialog) {
        this.owner = actionDialog;
    }

    @Override
    public final void onClick(View view) {
        ActionDialog actionDialog = this.owner;
        ActionDialog.Companion companion = ActionDialog.companion;
        Intrinsics.checkNotNullParameter(actionDialog, "this$0");
        EditFormBinding editFormBinding = actionDialog.binding;
        if (editFormBinding != null) {
            KeyboardHelper.showKeyboard(editFormBinding.input);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
