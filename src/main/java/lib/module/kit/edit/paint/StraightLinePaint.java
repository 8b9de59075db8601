/*
 * Holds the settings of a straight-line brush: whether it is dotted, its colour, and a stroke
 * width that the brush's progress value sets.
 */
package lib.module.kit.edit.paint;

/** A straight line from the first to the last point of a stroke, solid or dotted. */
public class StraightLinePaint extends PaintBrush {
    public final boolean dotted;
    public int color;
    public float width = 0.01F;

    public StraightLinePaint(boolean dotted) {
        this.dotted = dotted;
    }

    @Override
    public void setProgress(int progress) {
        // Maps the progress value straight to width: progress 5 gives 0.01, the starting width,
        // and progress 100 gives 0.2.
        width = progress / 500F;
    }
}
