/*
 * Supplies the ViewPager2 pages for a paint screen, chosen by paintType. The two line types get
 * two pages, a LineFragment then a StraightLineFragment, and every other type gets a single page.
 * getItemCount and createFragment must stay in step.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.FragmentActivity;

import app.shop.password.HandFragment;
import app.shop.password.LineFragment;
import app.shop.password.StraightLineFragment;
import app.shop.password.TapesFragment;

public class PaintFragmentAdapter extends FragmentStateAdapter {

    public final String paintType;

    public PaintFragmentAdapter(FragmentActivity fm, String paintType) {
        super(fm);
        this.paintType = paintType;
    }

    @Override
    public Fragment createFragment(int position) {
        // A null paintType would throw NullPointerException here, as a switch on a String does.
        switch (paintType) {
            case "EXTRA_PAINT_TYPE_HAND":
                return new HandFragment();
            case "EXTRA_PAINT_TYPE_LINE":
            case "EXTRA_PAINT_TYPE_STRAIGHT_LINE":
                if (position == 0) {
                    return new LineFragment();
                } else if (position == 1) {
                    return new StraightLineFragment();
                }
                break;
            case "EXTRA_PAINT_TYPE_TAPES":
                return new TapesFragment();
        }
        // Unknown types, and line-type positions past 1, fall back to HandFragment.
        return new HandFragment();
    }

    @Override
    public int getItemCount() {
        switch (paintType) {
            case "EXTRA_PAINT_TYPE_LINE":
            case "EXTRA_PAINT_TYPE_STRAIGHT_LINE":
                return 2;
            default:
                return 1;
        }
    }
}
