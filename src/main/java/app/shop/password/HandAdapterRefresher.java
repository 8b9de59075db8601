/*
 * Logs the sizes of the hand fragment's image-file and hand lists, then tells its adapter that the
 * whole data set changed.
 */
package app.shop.password;

import com.blankj.utilcode.util.LogUtils;

public final class HandAdapterRefresher implements Runnable {
    public final HandFragment owner;

    public HandAdapterRefresher(final HandFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LogUtils.d(owner.imageFiles.size(), owner.handList.size());
        owner.adapter.notifyDataSetChanged();
    }
}
