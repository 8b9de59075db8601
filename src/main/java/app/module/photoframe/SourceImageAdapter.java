/*
 * Wraps a single final Bitmap reference; the wrapper neither copies nor recycles it.
 */
package app.module.photoframe;

import android.graphics.Bitmap;

/**
 * The photo a PhotoFrameView crops.
 */
public class SourceImageAdapter {
    public final Bitmap bitmap;

    public SourceImageAdapter(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
