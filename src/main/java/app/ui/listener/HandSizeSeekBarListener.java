/*
 * Forwards hand-size seek bar progress to the activity's current paint and ignores the start and
 * end of tracking.
 */
package app.ui.listener;

import android.widget.SeekBar;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

public class HandSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditAccountsActivity activity;

    public HandSizeSeekBarListener(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no paint selected the change is dropped. fromUser is not checked.
        if (activity.currentPaint != null) {
            // Progress is passed unscaled. For example, progress 30 becomes setProgress(30), so
            // the paint decides what the seek bar's range means.
            activity.currentPaint.setProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
