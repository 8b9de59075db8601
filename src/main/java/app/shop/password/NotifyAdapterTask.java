package app.shop.password;

import com.blankj.utilcode.util.LogUtils;

public final class NotifyAdapterTask implements Runnable {
    public final TapesFragment owner;

    public NotifyAdapterTask(TapesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TapesFragment fragment = this.owner;
        // Logs the preview and tape counts before every item is rebound.
        LogUtils.d(fragment.imageFiles.size(), fragment.tapesList.size());
        fragment.adapter.notifyDataSetChanged();
    }
}
