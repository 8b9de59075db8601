/*
 * Checking custom makes mode 2 the dialog's save mode, copies customWidth and customHeight into
 * the selected size, unchecks the HD and normal options and shows the pixel fields.
 */
package app.dialog.savepicture;

import android.view.View;
import android.widget.CompoundButton;

import java.util.Objects;

/**
 * Listener for the custom option, which uses the sizes typed in the pixel fields.
 */
public final class CustomSizeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SavePictureDialog owner;

    public CustomSizeCheckedListener(SavePictureDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        // requireNonNull throws NullPointerException before any field changes if owner is null.
        Objects.requireNonNull(owner);
        // Only a check acts. The unchecks it triggers on the other two options come back with isChecked
        // false.
        if (isChecked) {
            owner.saveMode = 2;
            // The values are copied once, at the check, so the selected size holds the custom
            // values as they were at that moment.
            owner.selectedWidth = owner.customWidth;
            owner.selectedHeight = owner.customHeight;
            owner.hdRadio.setChecked(false);
            owner.normalRadio.setChecked(false);
            // The custom pixel inputs are shown only in mode 2.
            owner.customPixelLayout.setVisibility(View.VISIBLE);
        }
    }
}
