/*
 * Plays one looping background track through a single shared MediaPlayer and schedules delayed
 * resumes on the main handler. resumeBgm cancels any queued task and posts a BgmResumeTask for 400
 * ms later, and that task may call playBgm. Instances come from the holder, since the constructor
 * is private.
 */
package app.base.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.R;

import com.blankj.utilcode.util.LogUtils;

public class BgmPlayer {

    public static MediaPlayer player;

    public boolean paused;

    public Runnable pendingResume;

    private BgmPlayer() {

    }

    public void playBgm() {
        // The player is created lazily, once; it is static, so every BgmPlayer shares it.
        if (null == player) {
            player = MediaPlayer.create(InitApp.context, R.raw.bgm1);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(true);
        }

        if (!player.isPlaying()) {
            player.start();
        }
    }

    public void resumeBgm() {
        LogUtils.log(Log.DEBUG, "bgm", "onResumeBgm");

        // Removing the earlier task means rapid repeated calls collapse into one resume, 400 ms
        // after the last call.
        if (pendingResume != null) {
            InitApp.mainHandler.removeCallbacks(pendingResume);
        }

        pendingResume = new BgmResumeTask(this);
        InitApp.mainHandler.postDelayed(pendingResume, 400);
    }

    public static class BgmPlayerHolder {
        public static final BgmPlayer instance = new BgmPlayer();
    }

}
