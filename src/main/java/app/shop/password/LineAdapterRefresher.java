/*
 * Logs the sizes of the line fragment's image-file and line lists, then tells its adapter that the
 * whole data set changed.
 */
package app.shop.password;

import com.blankj.utilcode.util.LogUtils;

public final class LineAdapterRefresher implements Runnable {
    public final LineFragment owner;

    public LineAdapterRefresher(final LineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LogUtils.d(owner.imageFiles.size(), owner.lineList.size());
        owner.adapter.notifyDataSetChanged();
    }
}
