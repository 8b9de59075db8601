/*
 * Holds the stamp pictures and their size; slider 50 gives size 0.05, so each stamp is a twentieth
 * of the page wide.
 */
package lib.module.kit.edit.paint;

import java.util.ArrayList;

import lib.module.kit.edit.image.ImageLayerItem;

/** A hand brush: its pictures stamped in turn along the stroke, size in document units. */
public class HandPaintOptions extends PaintBrush {
    public float size;
    public ArrayList<ImageLayerItem> brushes = new ArrayList<>();

    @Override
    public void setProgress(int progress) {
        size = progress / 1000F;
    }
}
