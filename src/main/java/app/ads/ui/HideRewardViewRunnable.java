/*
 * Deferred task that sets its view to GONE, posted 500 ms after a reward ad is shown.
 */
package app.ads.ui;

import android.view.View;

public final class HideRewardViewRunnable implements Runnable {
    public final View view;

    public HideRewardViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
