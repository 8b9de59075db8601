/*
 * Checking HD sets mode 1 with hdWidth and hdHeight as the selected size, unchecks normal and
 * custom, and hides the custom pixel fields.
 */
package app.dialog.savepicture;

import android.view.View;
import android.widget.CompoundButton;

import java.util.Objects;

/**
 * Listener for the HD option. The three options are kept mutually exclusive by hand.
 */
public final class HdSizeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SavePictureDialog owner;

    public HdSizeCheckedListener(SavePictureDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        Objects.requireNonNull(owner);
        // Unchecks caused by setChecked(false) below come back with isChecked false and are ignored. So
        // only a check changes the mode.
        if (isChecked) {
            owner.saveMode = 1;
            // As in the other two listeners, the values are copied at check time.
            owner.selectedWidth = owner.hdWidth;
            owner.selectedHeight = owner.hdHeight;
            owner.normalRadio.setChecked(false);
            owner.customRadio.setChecked(false);
            // The fields are hidden because the custom inputs apply only to mode 2.
            owner.customPixelLayout.setVisibility(View.GONE);
        }
    }
}
