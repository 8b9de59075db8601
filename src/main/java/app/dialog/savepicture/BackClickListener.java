/*
 * Back-button handler for AddTextDialog: it hides the keyboard and dismisses without calling
 * applyText, so typed text is discarded.
 */
package app.dialog.savepicture;

import android.view.View;

import app.base.util.MediaUtils;

public final class BackClickListener implements View.OnClickListener {
    public final AddTextDialog dialog;

    public BackClickListener(AddTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MediaUtils.hideKeyboard(dialog.getView());
        dialog.dismiss();
    }
}
