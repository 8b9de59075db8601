package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.BgActivity;

import d.c.a.b.j_2;

/**
 * Redraws the background list after BgLoadRunnable has filled localFiles and bgList.
 */
public final class BgRefreshRunnable implements Runnable {
    public final BgActivity activity;

    public BgRefreshRunnable(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        j_2.a(activity.localFiles.size(), activity.bgList.size());
        activity.bgAdapter.notifyDataSetChanged();
    }
}
