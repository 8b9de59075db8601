/*
 * Posts a MainScrollTask to the main content view's queue, so it runs later on the UI thread,
 * after the messages already queued.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.MainActivity;

public final class MainPostTask implements Runnable {

    public final MainActivity activity;

    public MainPostTask(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        activity.binding.contentView.post(new MainScrollTask(activity));
    }
}
