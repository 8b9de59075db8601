/*
 * Opens the soft keyboard on the dialog's input field and then attaches a DialogFocusListener to
 * that field.
 */
package app.shop.password;

import com.blankj.utilcode.util.KeyboardUtils;
import app.binding.EditFormBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ShowKeyboardRunnable implements Runnable {
    public final PasswordDialogFragment owner;

    public ShowKeyboardRunnable(PasswordDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        EditFormBinding binding = owner.binding;
        // A null binding raises UninitializedPropertyAccessException; the throw null after it is
        // never reached because that call always throws.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        KeyboardUtils.showSoftInput(binding.input);
        EditFormBinding listenerBinding = owner.binding;
        if (listenerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each run installs a new DialogFocusListener and replaces any earlier one, since a View
        // holds only one focus-change listener.
        listenerBinding.input.setOnFocusChangeListener(new DialogFocusListener(owner));
    }
}
