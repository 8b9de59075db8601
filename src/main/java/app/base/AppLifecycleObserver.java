/*
 * Ties background music to the lifecycle events of the owner it observes. On resume it may restart
 * the shared BgmPlayer, on stop it pauses the shared MediaPlayer, and on destroy it stops and
 * frees that player. The app's initialized flag is state shared with the app: the first resume
 * sets it, so later resumes can tell a return to the app from a cold start.
 */
package app.base;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.base.media.BgmPlayer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.wellevan.shouzhang.IndexActivity;
import com.wellevan.shouzhang.InitApp;

public final class AppLifecycleObserver implements LifecycleEventObserver {
    public final InitApp app;

    public AppLifecycleObserver(InitApp app) {
        this.app = app;
    }


    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event.equals(Lifecycle.Event.ON_RESUME)) {
            Activity topActivity = ActivityUtils.getTopActivity();
            LogUtils.log(Log.DEBUG, "", "topActivity:" + topActivity.getLocalClassName());
            // An IndexActivity on top, or a class name containing SplashActivity, marks a startup
            // screen, and music stays off there even after initialization.
            boolean isRepeatedInitWhenStartFromIndex = topActivity instanceof IndexActivity;
            boolean isRepeatedInitWhenStartFromSplash = topActivity.getLocalClassName().contains("SplashActivity");
            // Resume background music only when returning to the app, not on its first start
            if (!isRepeatedInitWhenStartFromIndex && !isRepeatedInitWhenStartFromSplash && app.initialized) {
                BgmPlayer.BgmPlayerHolder.instance.resumeBgm();
            }
            app.initialized = true;
        } else if (event.equals(Lifecycle.Event.ON_STOP)) {
            MediaPlayer mediaPlayer = BgmPlayer.player;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            LogUtils.log(Log.DEBUG, "", "pauseBgm");
        } else if (event.equals(Lifecycle.Event.ON_DESTROY)) {
            BgmPlayer bgmPlayer = BgmPlayer.BgmPlayerHolder.instance;
            MediaPlayer mediaPlayer = BgmPlayer.player;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                BgmPlayer.player.release();
                // Nulling the static field shows later stop or destroy events that no player
                // exists. The paused flag is cleared whether or not a player was there.
                BgmPlayer.player = null;
            }
            bgmPlayer.paused = false;
        }
    }
}
