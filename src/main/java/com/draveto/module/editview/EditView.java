package com.draveto.module.editview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import lib.module.kit.edit.Layer;
import lib.module.kit.edit.LayerDocument;
import lib.module.kit.edit.RenderContext;
import lib.module.kit.edit.background.BackgroundLayer;
import lib.module.kit.edit.paint.PaintSession;

/**
 * Shows the document bound to its render context and edits it by touch: a tap selects the top
 * layer under the finger, dragging moves it, the handle at its lower right corner rotates and
 * resizes it about its centre, the one at its upper left deletes it. Dragging elsewhere scrolls;
 * while a paint session is drawing, the finger draws strokes.
 */
public class EditView extends View {
    private final RenderContext targetContext = new RenderContext();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12dp in pixels; a touch within 1.5 times it (18dp) of a handle's centre counts as hitting
     * that handle.
     */
    private final float handleRadius;
    private int mode;
    private float lastX, lastY;
    private static final int NONE = 0, MOVE = 1, TRANSFORM = 2, SCROLL = 3, PAINT = 4;

    public EditView(Context context) {
        this(context, null);
    }

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        targetContext.view = this;
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(0xff4a90e2);
    }

    public RenderContext getTargetContext() {
        return targetContext;
    }

    private LayerDocument document() {
        return targetContext.document;
    }

    /** Shows the given document (after a load or a size change). */
    public void setEditInfo(LayerDocument document) {
        targetContext.document = document;
        refreshLayers();
        invalidate();
    }

    /** Keeps the scroll inside the document after layers or pages changed. */
    public void refreshLayers() {
        LayerDocument doc = document();
        if (doc == null)
            return;
        // The largest offset is the scaled document height less the view height, never below 0. A
        // document 2000 high at scale 0.5 in a 600px view gives 400, so an offset of 500 becomes
        // 400 and -20 becomes 0.
        float max = Math.max(0, doc.height * targetContext.scale() - targetContext.height);
        targetContext.offset = Math.max(0, Math.min(targetContext.offset, max));
    }

    public void refreshPages() {
        refreshLayers();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        targetContext.width = w;
        targetContext.height = h;
        // Clamped again because a new height changes the largest offset.
        refreshLayers();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LayerDocument doc = document();
        if (doc == null)
            return;
        Matrix render = doc.getRenderMatrix(targetContext);
        // Iterates a copy, so changes to doc.layers while drawing can't break the loop; later
        // layers paint over earlier ones.
        for (Layer layer : new ArrayList<>(doc.layers))
            layer.draw(canvas, render);
        Layer selected = doc.getSelectedLayer();
        if (selected != null && !(selected instanceof BackgroundLayer)) {
            float[] corners = corners(selected);
            // Joins each corner to the next, wrapping with % 8: for i = 3 it draws from points 6,7
            // back to 0,1, closing the frame.
            for (int i = 0; i < 4; i++)
                canvas.drawLine(corners[i * 2], corners[i * 2 + 1], corners[(i * 2 + 2) % 8], corners[(i * 2 + 3) % 8], framePaint);
            // Upper-left and lower-right handles, the same points onTouchEvent tests for delete
            // and transform.
            canvas.drawCircle(corners[0], corners[1], handleRadius, framePaint);
            canvas.drawCircle(corners[4], corners[5], handleRadius, framePaint);
        }
    }

    /** The layer's corners on screen: upper left, upper right, lower right, lower left. */
    private float[] corners(Layer layer) {
        RectF b = layer.getBounds();
        float[] pts = {b.left, b.top, b.right, b.top, b.right, b.bottom, b.left, b.bottom};
        // The layer's own matrix is applied first, then the document's, taking the bounds from
        // layer space to the screen.
        Matrix m = new Matrix(layer.matrix);
        m.postConcat(document().getRenderMatrix(targetContext));
        m.mapPoints(pts);
        return pts;
    }

    private float[] toDocument(float x, float y) {
        Matrix inverse = new Matrix();
        // If the render matrix can't be inverted, invert leaves inverse as identity and the point
        // comes back unchanged.
        document().getRenderMatrix(targetContext).invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p;
    }

    private PaintSession activePaint() {
        for (Layer layer : document().layers)
            if (layer instanceof PaintSession && ((PaintSession) layer).state == 1)
                return (PaintSession) layer;
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LayerDocument doc = document();
        // Returning false on a down means no further events of this gesture reach the view.
        if (doc == null)
            return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                lastX = x;
                lastY = y;
                PaintSession paint = activePaint();
                if (paint != null) {
                    float[] p = toDocument(x, y);
                    paint.begin(p[0], p[1]);
                    mode = PAINT;
                    break;
                }
                Layer selected = doc.getSelectedLayer();
                if (selected != null) {
                    float[] c = corners(selected);
                    // Delete is tested before transform, in screen pixels around the mapped
                    // corners; neither handle applies without a selection.
                    if (Math.hypot(x - c[0], y - c[1]) <= handleRadius * 1.5) {
                        doc.layers.remove(selected);
                        doc.selectLayer(null);
                        mode = NONE;
                        invalidate();
                        break;
                    }
                    if (Math.hypot(x - c[4], y - c[5]) <= handleRadius * 1.5) {
                        mode = TRANSFORM;
                        break;
                    }
                }
                float[] p = toDocument(x, y);
                Layer hit = null;
                List<Layer> layers = doc.layers;
                // Searches from the last layer down because later layers are drawn on top. The
                // test runs in document space, and background layers are never hit.
                for (int i = layers.size() - 1; i >= 0; i--) {
                    Layer layer = layers.get(i);
                    if (!(layer instanceof BackgroundLayer) && layer.contains(p[0], p[1])) {
                        hit = layer;
                        break;
                    }
                }
                // A tap on empty space clears the selection; a tap on the layer already selected
                // leaves it as it is.
                if (hit != selected || hit == null)
                    doc.selectLayer(hit);
                mode = hit != null ? MOVE : SCROLL;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Layer selected = doc.getSelectedLayer();
                float scale = targetContext.scale();
                // activePaint is looked up again, so a session that stopped drawing mid-gesture
                // takes no more points.
                if (mode == PAINT && activePaint() != null) {
                    float[] p = toDocument(x, y);
                    activePaint().extend(p[0], p[1]);
                } else if (mode == MOVE && selected != null) {
                    // Screen movement divided by the scale gives document movement: at scale 2, a
                    // 40px drag moves the layer 20 units.
                    selected.matrix.postTranslate((x - lastX) / scale, (y - lastY) / scale);
                } else if (mode == TRANSFORM && selected != null) {
                    float[] center = selected.center();
                    Matrix render = doc.getRenderMatrix(targetContext);
                    // The centre is mapped to the screen to measure the finger around it, but the
                    // scale and rotation are applied about the unmapped document centre c.
                    render.mapPoints(center);
                    double before = Math.hypot(lastX - center[0], lastY - center[1]);
                    double after = Math.hypot(x - center[0], y - center[1]);
                    // The angle between the old and new finger directions sets the turn: moving
                    // from straight right of the centre to straight below turns the layer 90
                    // degrees. Moving from 100px to 150px away scales it by 1.5.
                    float degrees = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0])
                            - Math.atan2(lastY - center[1], lastX - center[0]));
                    float[] c = selected.center();
                    // A previous point exactly on the centre would divide by zero, so no scale is
                    // applied then.
                    if (before > 0)
                        selected.matrix.postScale((float) (after / before), (float) (after / before), c[0], c[1]);
                    selected.matrix.postRotate(degrees, c[0], c[1]);
                } else if (mode == SCROLL) {
                    // Dragging down lowers the offset so the content follows the finger;
                    // refreshLayers keeps it in range.
                    targetContext.offset -= y - lastY;
                    refreshLayers();
                }
                // Updated in every mode, so each move step is measured from the last event.
                lastX = x;
                lastY = y;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        return true;
    }
}
