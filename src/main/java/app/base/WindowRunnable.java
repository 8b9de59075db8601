package app.base;

import app.base.util.MediaUtils;

public final class WindowRunnable implements Runnable {
    public final BaseActivity activity;

    public WindowRunnable(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        MediaUtils.hideKeyboardForWindow(this.activity.getWindow());
    }
}
