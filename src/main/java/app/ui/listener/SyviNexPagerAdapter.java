/*
 * Supplies three SyviNexFragment pages to a ViewPager2, mapping each page position to the fragment
 * type passed to newInstance.
 */
package app.ui.listener;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.wellevan.shouzhang.ui.activity.SyviNexActivity;

import app.shop.password.SyviNexFragment;

public final class SyviNexPagerAdapter extends FragmentStateAdapter {
    public SyviNexPagerAdapter(SyviNexActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // the page order differs from the fragment's type order
        int type;
        // Positions 0 and 1 swap: page 0 gets type 1 and page 1 gets type 0; any other position,
        // here only 2, gets type 2.
        switch (position) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 0;
                break;
            default:
                type = 2;
        }
        return SyviNexFragment.newInstance(type);
    }

    @Override
    public int getItemCount() {
        // This count bounds the positions, so 2 is the only position that reaches the default
        // case.
        return 3;
    }
}
