/*
 * Holds the settings of a tape brush: the picture item it stamps and a size set from the progress
 * value.
 */
package lib.module.kit.edit.paint;

import lib.module.kit.edit.image.ImageLayerItem;

/** A tape: its picture stamped along the stroke, size in document units. */
public class TapesPaint extends PaintBrush {
    public float size;
    public ImageLayerItem tape;

    @Override
    public void setProgress(int progress) {
        // Maps progress linearly to size: progress 500 gives 0.5 and 1000 gives 1.
        size = progress / 1000F;
    }
}
