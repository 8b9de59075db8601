package app.dialog.savepicture;

import android.view.View;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.widget.NoScrollViewPager;

/**
 * Tab for pager page 0, which holds the background-color fragment.
 */
public final class BgColorTabListener implements View.OnClickListener {
    public final NoScrollViewPager pager;
    public final View tabView;

    public BgColorTabListener(NoScrollViewPager pager, View tabView) {
        this.pager = pager;
        this.tabView = tabView;
    }

    @Override
    public final void onClick(View view) {
        // Coming from the other page, it switches pages and always shows the pager. Clicking again
        // on the same tab toggles it between VISIBLE and GONE.
        if (pager.getCurrentItem() != 0) {
            pager.setCurrentItem(0);
            pager.setVisibility(View.VISIBLE);
        } else {
            pager.setVisibility(pager.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
        // The selected state follows visibility, and the other tab is always cleared.
        view.setSelected(pager.getVisibility() == View.VISIBLE);
        tabView.findViewById(R.id.text_color).setSelected(false);
    }
}
