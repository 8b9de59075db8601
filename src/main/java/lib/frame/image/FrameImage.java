/*
 * Holds one bitmap, set once at construction; the field is final, so it cannot be replaced.
 */
package lib.frame.image;

import android.graphics.Bitmap;

/**
 * A photo frame picture drawn over the cropped photo, stretched to its size.
 */
public class FrameImage {
    public final Bitmap bitmap;

    public FrameImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
