package app.shop.password;

import com.blankj.utilcode.util.LogUtils;

public final class NotifyAdapterTask implements Runnable {
    public final TapesFragment $holder;

    public NotifyAdapterTask(TapesFragment $holder) {
        this.$holder = $holder;
    }

    @Override
    public final void run() {
        TapesFragment fragment = this.$holder;
        // Logs the preview and tape counts before every item is rebound.
        LogUtils.d(fragment.imageFiles.size(), fragment.tapesList.size());
        fragment.adapter.notifyDataSetChanged();
    }
}
