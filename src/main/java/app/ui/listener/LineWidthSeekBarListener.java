/*
 * Forwards line-width seek bar progress to the activity's current paint and does nothing on touch
 * start or stop.
 */
package app.ui.listener;

import android.widget.SeekBar;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

public class LineWidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditAccountsActivity activity;

    public LineWidthSeekBarListener(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes are dropped while no paint is selected. Changes from the user and from code are
        // both applied.
        if (activity.currentPaint != null) {
            // Progress goes through unchanged; for example, 12 becomes setProgress(12). This is
            // the same currentPaint setter HandSizeSeekBarListener uses, so both bars drive
            // whichever paint is current.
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
