/*
 * Slider 50 sets width 0.1, a tenth of the page width.
 */
package lib.module.kit.edit.paint;

/** A free line; width in document units. */
public class LinePaint extends PaintBrush {
    public float width;
    public int color;

    @Override
    public void setProgress(int progress) {
        width = progress / 500F;
    }
}
