/*
 * Checking normal copies normalWidth and normalHeight into the selected size, clears the other two
 * options and hides the custom pixel fields, the same steps as the HD listener but with mode 0.
 */
package app.dialog.savepicture;

import android.view.View;
import android.widget.CompoundButton;

import java.util.Objects;

/**
 * Listener for the normal option (mode 0), which uses the normal size.
 */
public final class NormalSizeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SavePictureDialog owner;

    public NormalSizeCheckedListener(SavePictureDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        Objects.requireNonNull(owner);
        // Only a check acts, so the setChecked(false) calls below cannot recurse into a mode
        // change.
        if (isChecked) {
            owner.saveMode = 0;
            owner.selectedWidth = owner.normalWidth;
            owner.selectedHeight = owner.normalHeight;
            owner.hdRadio.setChecked(false);
            owner.customRadio.setChecked(false);
            // The fields are hidden on every check, so switching away from custom also removes its
            // inputs from view.
            owner.customPixelLayout.setVisibility(View.GONE);
        }
    }
}
