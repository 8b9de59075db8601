package app.shop.password;

import com.wellevan.shouzhang.ui.widget.ColorPickerView;

import d.c.a.b.j_2;

/**
 * Forwards every picker change immediately, tagged with the fragment's editColorType. Nothing is
 * sent while colorListener is null.
 */
public class ColorChangeListener implements ColorPickerView.OnColorChangedListener {
    public final FontTabFragment colorFragment;

    public ColorChangeListener(FontTabFragment colorFragment) {
        this.colorFragment = colorFragment;
    }

    @Override
    public void onColorChanged(int color) {
        j_2.a("color_dialog", "color:" + color);
        if (colorFragment.colorListener != null) {
            colorFragment.colorListener.onColorSelected(colorFragment.editColorType, color);
        }
    }
}
