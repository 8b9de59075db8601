/*
 * Records strokes as point lists in document units and replays them on every draw, so nothing is
 * rasterised. LayerDocument.startPaint puts a session on top; begin starts a stroke and extend
 * appends to the newest one. Each stroke copies the brush's width and colour when it begins.
 * Drawing follows the current brush type: hand and tape brushes stamp pictures at every point,
 * while line brushes draw a path.
 */
package lib.module.kit.edit.paint;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import lib.module.kit.edit.Layer;
import lib.module.kit.edit.LayerDocument;
import lib.module.kit.edit.RenderContext;
import lib.module.kit.edit.image.ImageLayerItem;

/**
 * A layer of strokes drawn with one brush. The strokes shown are those on undoStack; undone ones
 * wait on redoStack. state is 1 while drawing and 2 once finished.
 */
public class PaintSession extends Layer {
    /** One stroke: its points in document units and the brush settings it was drawn with. */
    public static class Stroke {
        /**
         * begin adds the first point, so every stroke has at least one point, which draw relies
         * on.
         */
        public final List<float[]> points = new ArrayList<>();
        public int color;
        public float width;
    }

    public PaintBrush brush;
    public int state = 1;
    public Stack<Stroke> undoStack = new Stack<>();
    public Stack<Stroke> redoStack = new Stack<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public PaintSession(PaintBrush brush) {
        this.brush = brush;
    }

    public void setProgress(int progress) {
        brush.setProgress(progress);
    }

    /** Starts a stroke at a point in document units; a new stroke clears what could be redone. */
    public void begin(float x, float y) {
        Stroke stroke = new Stroke();
        // Width and colour are copied now, so later slider changes affect only new strokes; hand
        // and tape strokes keep colour 0.
        if (brush instanceof LinePaint) {
            stroke.color = ((LinePaint) brush).color;
            stroke.width = ((LinePaint) brush).width;
        } else if (brush instanceof StraightLinePaint) {
            stroke.color = ((StraightLinePaint) brush).color;
            stroke.width = ((StraightLinePaint) brush).width;
        } else if (brush instanceof HandPaintOptions)
            stroke.width = ((HandPaintOptions) brush).size;
        else if (brush instanceof TapesPaint)
            stroke.width = ((TapesPaint) brush).size;
        stroke.points.add(new float[]{x, y});
        undoStack.push(stroke);
        // Clearing redoStack means an undone stroke cannot come back once a new one starts.
        redoStack.clear();
    }

    public void extend(float x, float y) {
        if (!undoStack.empty())
            undoStack.peek().points.add(new float[]{x, y});
    }

    @Override
    public RectF getBounds() {
        // Bounds grow point by point over the shown strokes only, without adding stroke width, so
        // a horizontal line gives a box of zero height.
        RectF bounds = null;
        for (Stroke stroke : undoStack)
            for (float[] p : stroke.points) {
                if (bounds == null)
                    bounds = new RectF(p[0], p[1], p[0], p[1]);
                else
                    bounds.union(p[0], p[1]);
            }
        return bounds == null ? new RectF() : bounds;
    }

    @Override
    public void draw(Canvas canvas, Matrix renderMatrix) {
        canvas.save();
        canvas.concat(renderMatrix);
        // The session's own matrix is applied after the render matrix, so a moved or duplicated
        // session draws shifted while its points stay the same.
        canvas.concat(matrix);
        for (Stroke stroke : undoStack) {
            // The brush type at draw time decides the style of every stroke, since strokes do not
            // record their brush.
            if (brush instanceof HandPaintOptions || brush instanceof TapesPaint) {
                List<ImageLayerItem> stamps = new ArrayList<>();
                if (brush instanceof HandPaintOptions)
                    stamps.addAll(((HandPaintOptions) brush).brushes);
                else if (((TapesPaint) brush).tape != null)
                    stamps.add(((TapesPaint) brush).tape);
                // A hand brush without pictures, or a tape without a picture, draws nothing for
                // that stroke.
                if (stamps.isEmpty())
                    continue;
                int i = 0;
                for (float[] p : stroke.points) {
                    // Pictures cycle per point: with two pictures, points 0, 1 and 2 get pictures
                    // 0, 1 and 0.
                    ImageLayerItem stamp = stamps.get(i++ % stamps.size());
                    canvas.save();
                    canvas.translate(p[0] - stroke.width / 2, p[1] - stroke.width / 2);
                    // Each stamp is squeezed into a width × width square centred on the point;
                    // width 0.05 around (0.5, 0.3) covers 0.475 to 0.525 by 0.275 to 0.325.
                    canvas.scale(stroke.width / stamp.getWidth(), stroke.width / stamp.getHeight());
                    stamp.draw(canvas);
                    canvas.restore();
                }
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setColor(stroke.color);
                paint.setStrokeWidth(stroke.width);
                paint.setPathEffect(brush instanceof StraightLinePaint && ((StraightLinePaint) brush).dotted
                        ? new DashPathEffect(new float[]{stroke.width * 2, stroke.width * 2}, 0) : null);
                Path path = new Path();
                List<float[]> pts = stroke.points;
                path.moveTo(pts.get(0)[0], pts.get(0)[1]);
                // A straight stroke uses only its first and last points; the points in between are
                // kept but not drawn.
                if (brush instanceof StraightLinePaint)
                    path.lineTo(pts.get(pts.size() - 1)[0], pts.get(pts.size() - 1)[1]);
                else
                    for (float[] p : pts)
                        path.lineTo(p[0], p[1]);
                canvas.drawPath(path, paint);
            }
        }
        canvas.restore();
    }

    /** Adds a finished copy of the strokes, shifted by 20dp on screen, and selects it. */
    public void duplicate(LayerDocument document, RenderContext rc) {
        PaintSession copy = new PaintSession(brush);
        copy.state = 2;
        // The copy holds the same Stroke objects, not copies of them, and starts with an empty
        // redoStack.
        copy.undoStack.addAll(undoStack);
        copy.matrix.set(matrix);
        // 20 dp becomes document units by dividing pixels by the pixel scale, so density 3 at
        // width 1080 gives 60 / 1080 ≈ 0.056.
        float shift = 20 * android.content.res.Resources.getSystem().getDisplayMetrics().density / rc.scale();
        copy.matrix.postTranslate(shift, shift);
        document.layers.add(copy);
        document.selectLayer(copy);
    }
}
