/*
 * Keeps the two tab views in step with the paint screen's ViewPager2 page.
 */
package app.ui.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.wellevan.shouzhang.ui.activity.PaintActivity;

public class PaintPageChangeListener extends ViewPager2.OnPageChangeCallback {

    private final PaintActivity activity;

    public PaintPageChangeListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Both tabs are cleared first, so exactly one is selected for positions 0 and 1. Any other
        // position leaves neither selected.
        this.activity.firstTab.setSelected(false);
        this.activity.secondTab.setSelected(false);
        switch (position) {
            case 0:
                this.activity.firstTab.setSelected(true);
                break;
            case 1:
                this.activity.secondTab.setSelected(true);
                break;
        }
    }
}
