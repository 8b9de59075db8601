package app.base;

import android.app.Activity;

import app.base.util.MediaUtils;

public final class WindowRunnable implements Runnable {
    public final BaseActivity activity;

    public WindowRunnable(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        Activity activity = this.activity;
        MediaUtils.hideKeyboardForWindow(activity.getWindow());
    }
}
