/*
 * Deferred task for the unlock dialog's flow that sets its view to GONE when run.
 */
package app.ads.ui;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final View view;

    public HideViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
