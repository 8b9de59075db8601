/*
 * Click handler for a preview screen's custom dialog. It dismisses the dialog only while the
 * activity is not finishing, so dismiss is not called on a window whose activity is already being
 * torn down.
 */
package app.preview;

import android.view.View;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.dialog.PictureCustomDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final PictureExternalPreviewActivity activity;
    public final PictureCustomDialog dialog;

    public DismissDialogListener(PictureExternalPreviewActivity activity, PictureCustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
