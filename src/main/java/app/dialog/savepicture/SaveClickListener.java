/*
 * Save-button handler that confirms through AddTextDialog.applyText, the same path as the confirm
 * button.
 */
package app.dialog.savepicture;

import android.view.View;

public final class SaveClickListener implements View.OnClickListener {
    public final AddTextDialog dialog;

    public SaveClickListener(AddTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.applyText();
    }
}
