/*
 * This deferred action, posted by BgmPlayer.resumeBgm, starts the music unless the splash page is
 * on top or the saved toggle is off.
 */
package app.base.media;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;

import com.blankj.utilcode.util.LogUtils;
import app.support.util.AppUtil;

public final class BgmResumeTask implements Runnable {
    public final BgmPlayer player;
    public BgmResumeTask(BgmPlayer player) {
        this.player = player;
    }
    @Override
    public final void run() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // No bgm while the splash ad page is on top
        if (topActivity != null && topActivity.getLocalClassName().contains("SplashActivity")) {
            LogUtils.log(Log.DEBUG, "bgm", "topActivity是开屏广告页面 不播放bgm");
        } else {
            // The toggle defaults to true, so music plays when the preference was never saved.
            boolean isPlayBgm = AppUtil.getPrefs().getBoolean("KEY_BGM_TOGGLE", true);
            if (isPlayBgm)
                player.playBgm();
            LogUtils.log(Log.DEBUG, "bgm", "\u64ad\u653e KEY_BGM_TOGGLE\uff1a" + isPlayBgm);
        }
        // The field is cleared on both branches, so the next resumeBgm finds no stale task to
        // cancel.
        player.pendingResume = null;
    }
}
