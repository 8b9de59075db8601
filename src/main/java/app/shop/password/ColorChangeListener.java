/*
 * Logs every colour change from the picker view, then relays it to the FontTabFragment's listener,
 * tagged with the fragment's current edit colour type.
 */
package app.shop.password;

import com.wellevan.shouzhang.ui.widget.ColorPickerView;

import com.blankj.utilcode.util.LogUtils;

public class ColorChangeListener implements ColorPickerView.OnColorChangedListener {
    public final FontTabFragment colorFragment;

    public ColorChangeListener(FontTabFragment colorFragment) {
        this.colorFragment = colorFragment;
    }

    @Override
    public void onColorChanged(int color) {
        LogUtils.d("color_dialog", "color:" + color);
        // The fragment clears colorListener in onDestroyView, so a change after that point is only
        // logged.
        if (colorFragment.colorListener != null) {
            colorFragment.colorListener.onColorSelected(colorFragment.editColorType, color);
        }
    }
}
