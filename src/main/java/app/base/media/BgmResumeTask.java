package app.base.media;

import android.app.Activity;

import com.alipay.sdk.app.PayResultActivity;

import app.common.util.log.AppLog;
import app.support.data.store.prefs.KeyValueStore;

/**
 * Posted by BgmPlayer.resumeBgm after a 400 ms delay.
 */
public final class BgmResumeTask implements Runnable {
    public final BgmPlayer player;
    public BgmResumeTask(BgmPlayer player) {
        this.player = player;
    }
    @Override
    public final void run() {
        BgmPlayer player = this.player;
        Activity topActivity = PayResultActivity.b_2.N();
        // No bgm while the splash ad page is on top
        if (topActivity != null && topActivity.getLocalClassName().contains("SplashActivity")) {
            AppLog.log(3, "bgm", "topActivity是开屏广告页面 不播放bgm");
        } else {
            // Defaults to true, so bgm plays when the toggle was never saved.
            boolean isPlayBgm = KeyValueStore.getInstance().getBoolean("KEY_BGM_TOGGLE", true);
            if (isPlayBgm)
                player.playBgm();
            AppLog.log(3, "bgm", "\u64ad\u653e KEY_BGM_TOGGLE\uff1a" + isPlayBgm);
        }
        // Runs on both branches, so resumeBgm finds no stale task to cancel.
        player.pendingResume = null;
    }
}
