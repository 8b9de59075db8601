/*
 * Base type for everything in a LayerDocument: subclasses supply bounds and drawing, while center
 * and contains reuse those bounds through the shared matrix.
 */
package lib.module.kit.edit;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * One layer of a document. matrix maps the layer's own coordinates into document units (the page
 * is one unit wide); the render matrix then maps document units to the view's pixels.
 */
public abstract class Layer {
    public Matrix matrix = new Matrix();

    /** The layer's extent in its own coordinates. */
    public abstract RectF getBounds();

    public abstract void draw(Canvas canvas, Matrix renderMatrix);

    /** Center of the layer in document units. */
    public float[] center() {
        RectF b = getBounds();
        float[] p = {b.centerX(), b.centerY()};
        matrix.mapPoints(p);
        return p;
    }

    /** Whether a point given in document units falls on the layer. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with zero scale has no inverse, so such a layer never matches a point.
        if (!matrix.invert(inverse))
            return false;
        float[] p = {x, y};
        // Hit testing runs backwards: the document point is mapped into layer coordinates and
        // tested against the untransformed bounds, so rotated or scaled layers test correctly.
        inverse.mapPoints(p);
        return getBounds().contains(p[0], p[1]);
    }
}
