/*
 * Logs the sizes of the straight-line fragment's file and line lists, then tells its adapter that
 * the whole data set changed.
 */
package app.shop.password;

import com.blankj.utilcode.util.LogUtils;

public final class StraightLineAdapterRefresher implements Runnable {
    public final StraightLineFragment owner;

    public StraightLineAdapterRefresher(final StraightLineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LogUtils.d(owner.files.size(), owner.straightLines.size());
        owner.adapter.notifyDataSetChanged();
    }
}
