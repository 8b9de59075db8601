/*
 * Logs the sizes of the activity's localFiles and bgList, then tells mAdapter to redraw, so the
 * view reflects whatever the lists hold when this runs.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.BgActivity;

import com.blankj.utilcode.util.LogUtils;

public final class BgRefreshRunnable implements Runnable {
    public final BgActivity activity;

    public BgRefreshRunnable(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LogUtils.d(activity.localFiles.size(), activity.bgList.size());
        activity.mAdapter.notifyDataSetChanged();
    }
}
