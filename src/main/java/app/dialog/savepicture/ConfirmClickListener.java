/*
 * Confirm-button handler that routes the click to AddTextDialog.applyText, which reports the text
 * and closes the dialog.
 */
package app.dialog.savepicture;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final AddTextDialog dialog;

    public ConfirmClickListener(AddTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.applyText();
    }
}
