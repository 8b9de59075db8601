/*
 * Links the rotation SeekBar to the angle label and to the selected layer's rotation.
 */
package app.ui.listener;

import android.widget.SeekBar;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

public class RotationSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final EditAccountsActivity activity;

    public RotationSeekListener(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label updates on every change, including progress set from code. For example, a
        // progress of 45 shows "45°".
        this.activity.angleValueText.setText(String.format("%s°", progress));
        // Only touches by the user rotate the layer, so setting the bar from code changes the
        // label but leaves the layer as it is.
        if (fromUser)
            this.activity.rotateLayer(progress);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
