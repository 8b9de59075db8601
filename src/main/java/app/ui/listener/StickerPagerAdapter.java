/*
 * Supplies the three sticker pages to a ViewPager2 hosted by StickerActivity3. The pages are
 * remote, history and local, each created fresh with an empty arguments Bundle.
 */
package app.ui.listener;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.wellevan.shouzhang.ui.activity.StickerActivity3;

import app.shop.password.StickerHistoryFragment;
import app.shop.password.StickerRemoteFragment;
import app.shop.password.StickerLocalFragment;

public final class StickerPagerAdapter extends FragmentStateAdapter {

    public StickerPagerAdapter(StickerActivity3 fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        // This count must match the cases in createFragment. Positions 0 to 2 are the only ones
        // requested.
        return 3;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        // Position 0 is remote and 1 is history. Every other position, in practice 2, falls to the
        // default branch and gets the local fragment.
        switch (position) {
            case 0:
                fragment = new StickerRemoteFragment();
                // An empty Bundle gives each fragment a non-null getArguments().
                fragment.setArguments(new Bundle());
                break;
            case 1:
                fragment = new StickerHistoryFragment();
                fragment.setArguments(new Bundle());
                break;
            default:
                fragment = new StickerLocalFragment();
                fragment.setArguments(new Bundle());
        }
        return fragment;
    }
}
