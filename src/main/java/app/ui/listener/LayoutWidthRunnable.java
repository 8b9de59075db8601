/*
 * Widens the given LinearLayout to 16/11 of the screen width by rewriting the width in its layout
 * params and setting them back.
 */
package app.ui.listener;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;

public final class LayoutWidthRunnable implements Runnable {
    public final LinearLayout layout;
    public LayoutWidthRunnable(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // The width is com.blankj.utilcode.util.ScreenUtils.getAppScreenWidth() times 16/11 in integer math. For example, 1100 gives 1600.
        layoutParams.width = ScreenUtils.getScreenWidth() * 16 / 11;
        // Setting the params again is what makes the view lay itself out again; changing the width
        // field alone does not.
        layout.setLayoutParams(layoutParams);
    }
}
