/*
 * Logs the sizes of the fragment's preview-file and tapes lists, which TapesLoadTask fills, then
 * redraws the whole adapter.
 */
package app.shop.password;

import com.blankj.utilcode.util.LogUtils;

public final class NotifyAdapterTask implements Runnable {
    public final TapesFragment fragment;

    public NotifyAdapterTask(TapesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LogUtils.d(fragment.imageFiles.size(), fragment.tapesList.size());
        fragment.adapter.notifyDataSetChanged();
    }
}
