package lib.module.kit.edit.paint;

/** What a paint session draws its strokes with. */
public abstract class PaintBrush {
    /** Applies the size slider (0..100). */
    public abstract void setProgress(int progress);
}
