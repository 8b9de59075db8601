package app.shop.password;

import app.common.lib.util.AppLog;

public final class NotifyAdapterTask implements Runnable {
    public final TapesFragment $holder;

    public NotifyAdapterTask(TapesFragment $holder) {
        this.$holder = $holder;
    }

    @Override
    public final void run() {
        TapesFragment fragment = this.$holder;
        // Logs the preview and tape counts before every item is rebound.
        AppLog.log(fragment.previews.size(), fragment.tapes.size());
        fragment.adapter.notifyDataSetChanged();
    }
}
