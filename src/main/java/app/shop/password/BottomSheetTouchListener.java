/*
 * Lets a bottom sheet be dragged only while a finger is on the attached view: a press turns
 * dragging on in the shared BottomSheetBehavior and a release turns it off again.
 */
package app.shop.password;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.blankj.utilcode.util.LogUtils;

public class BottomSheetTouchListener implements View.OnTouchListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetTouchListener(FontTabFragment fontTabFragment, BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                behavior.setDraggable(true);
                LogUtils.d("color_dialog", "ACTION_DOWN");
                break;
            }
            case MotionEvent.ACTION_UP: {
                behavior.setDraggable(false);
                LogUtils.d("color_dialog", "ACTION_UP");
                break;
            }
        }
        // Returning true consumes every event, so the view's own touch handling never runs.
        return true;
    }
}
