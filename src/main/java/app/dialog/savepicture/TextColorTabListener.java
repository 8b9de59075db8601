/*
 * Click handler for the tab tied to pager page 1. Coming from another page, it switches to page 1
 * and shows the pager. This tab counts as selected only while the pager is visible.
 */
package app.dialog.savepicture;

import android.view.View;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.widget.NoScrollViewPager;

public final class TextColorTabListener implements View.OnClickListener {
    public final NoScrollViewPager pager;
    public final View tabView;

    public TextColorTabListener(NoScrollViewPager pager, View tabView) {
        this.pager = pager;
        this.tabView = tabView;
    }

    @Override
    public final void onClick(View view) {
        // Switching pages always shows the pager. Clicking again on the current page toggles
        // VISIBLE and GONE.
        if (pager.getCurrentItem() != 1) {
            pager.setCurrentItem(1);
            pager.setVisibility(View.VISIBLE);
        } else {
            pager.setVisibility(pager.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
        view.setSelected(pager.getVisibility() == View.VISIBLE);
        // Found through the root view passed in, the other tab is deselected so at most one tab
        // looks selected.
        tabView.findViewById(R.id.bg_color).setSelected(false);
    }
}
