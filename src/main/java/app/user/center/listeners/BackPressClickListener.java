/*
 * Click handler that forwards a view click to the hosting activity's back press.
 */
package app.user.center.listeners;

import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {
    public final CoinsCenterFragment fragment;

    public BackPressClickListener(CoinsCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // requireActivity throws if the fragment is detached when the click arrives.
        fragment.requireActivity().onBackPressed();
    }
}
