/*
 * A Runnable that hides the soft keyboard for the activity's window, deferring the work until it
 * is run.
 */
package app.base;

import app.base.util.MediaUtils;

public final class HideKeyboardRunnable implements Runnable {
    public final BaseActivity activity;

    public HideKeyboardRunnable(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        MediaUtils.hideKeyboardForWindow(this.activity.getWindow());
    }
}
