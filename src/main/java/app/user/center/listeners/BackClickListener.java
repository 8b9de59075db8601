/*
 * Toolbar navigation handler for the coins history screen; a click runs the host activity's back
 * handling, as the system back key does.
 */
package app.user.center.listeners;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final CoinsHistoryFragment fragment;

    public BackClickListener(CoinsHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.requireActivity().onBackPressed();
    }

}
