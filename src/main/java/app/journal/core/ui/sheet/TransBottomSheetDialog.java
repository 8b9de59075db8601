/*
 * Passes the given theme straight to BottomSheetDialog; the caller supplies the transparent style.
 */
package app.journal.core.ui.sheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Bottom sheet over a transparent window (theme TransBottomSheetDialogStyle). */
public class TransBottomSheetDialog extends BottomSheetDialog {
    public TransBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
