/*
 * Keeps the colour picker sheet undraggable and closes FontTabFragment's cached dialog when the
 * sheet is hidden. Each state change is logged; collapsed, expanded and hidden states turn
 * dragging off again, and slide offsets are ignored.
 */
package app.shop.password;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.journal.core.ui.sheet.TransBottomSheetDialog;
import com.blankj.utilcode.util.LogUtils;

public class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final FontTabFragment fragment;
    public final BottomSheetBehavior behavior;

    public SheetStateCallback(FontTabFragment fragment, BottomSheetBehavior behavior) {
        this.fragment = fragment;
        this.behavior = behavior;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        LogUtils.d("color_dialog", "onStateChanged:" + newState);
        // Any other state, such as dragging or settling, is only logged.
        switch (newState) {
            case BottomSheetBehavior.STATE_COLLAPSED:
            case BottomSheetBehavior.STATE_EXPANDED:
                behavior.setDraggable(false);
                break;
            case BottomSheetBehavior.STATE_HIDDEN:
                behavior.setDraggable(false);
                // The dialog is read from the fragment when the event fires. It is dismissed only
                // if it exists and is still showing, so a hide after an earlier dismiss does
                // nothing more.
                TransBottomSheetDialog curDialog = fragment.colorDialog;
                if (curDialog != null && curDialog.isShowing()) {
                    curDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
