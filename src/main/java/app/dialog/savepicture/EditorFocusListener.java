/*
 * Tap handler for the AddTextDialog input area: it makes the EditText focusable by key and by
 * touch, gives it focus and shows the soft keyboard.
 */
package app.dialog.savepicture;

import android.view.View;
import com.blankj.utilcode.util.KeyboardUtils;

public final class EditorFocusListener implements View.OnClickListener {
    public final AddTextDialog dialog;

    public EditorFocusListener(AddTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.editText.setFocusable(true);
        dialog.editText.setFocusableInTouchMode(true);
        dialog.editText.requestFocus();
        KeyboardUtils.showSoftInput();
    }
}
