/*
 * Turns background music on or off with each click. The toggle's tag holds the current state, and
 * each click flips it. The choice is saved in the KEY_BGM_TOGGLE preference, and playback runs on
 * the single MediaPlayer held in the static BgmPlayer.player.
 */
package app.ui.listener;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.MainActivity;

import app.base.media.BgmPlayer;
import app.support.util.AppUtil;

public final
class BgmToggleListener implements View.OnClickListener
{
    public final MainActivity activity;
    public final String bgmTag;
    public final String silentTag;

    public BgmToggleListener(MainActivity activity, String bgmTag, String silentTag)
    {
        this.activity = activity;
        this.bgmTag = bgmTag;
        this.silentTag = silentTag;
    }

    @Override
    public final void onClick(View v)
    {

        // A tag equal to bgmTag means the music is off, so this click turns it on. The tag must be
        // set, because toString() is called on it, and a tag matching neither value does nothing.
        if (bgmTag.contentEquals(activity.binding.bgmToggle.getTag().toString()))
        {
            activity.binding.bgmToggle.setChecked(true);
            AppUtil.setBooleanPref("KEY_BGM_TOGGLE", true);
            // The player is created lazily and shared. It loops the bundled track on the music
            // stream.
            if (BgmPlayer.player == null)
            {
                BgmPlayer.player = MediaPlayer.create(InitApp.context, R.raw.bgm1);
                BgmPlayer.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                BgmPlayer.player.setLooping(true);
            }
            if (!BgmPlayer.player.isPlaying())
            {
                BgmPlayer.player.start();
            }

            // Swapping the tag sends the next click to the other branch.
            activity.binding.bgmToggle.setTag(silentTag);
        }
        else if (silentTag.contentEquals(activity.binding.bgmToggle.getTag().toString()))
        {
            activity.binding.bgmToggle.setChecked(false);
            AppUtil.setBooleanPref("KEY_BGM_TOGGLE", false);

            activity.binding.bgmToggle.setTag(bgmTag);
            BgmPlayer player = BgmPlayer.BgmPlayerHolder.instance;
            MediaPlayer mediaPlayer = BgmPlayer.player;
            // The player is stopped, released and set to null, so the next enable builds a fresh
            // one.
            if (mediaPlayer != null)
            {
                mediaPlayer.stop();
                BgmPlayer.player.release();
                BgmPlayer.player = null;
            }
            // The paused flag on the shared holder instance is cleared when the music is turned
            // off.
            player.paused = false;
        }
    }
}
