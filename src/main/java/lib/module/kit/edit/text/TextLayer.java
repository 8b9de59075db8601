/*
 * Draws a block of text through the layer's matrix. The TextLayerSize in size gives the box, the
 * colours and the prepared StaticLayout. setBounds and getBounds use its width and height, so size
 * must be set before either of them or draw is called. edit passes the layer to the document's
 * edit listener.
 */
package lib.module.kit.edit.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import lib.module.kit.edit.Layer;
import lib.module.kit.edit.LayerDocument;

/** A block of text drawn through its matrix. */
public class TextLayer extends Layer {
    public final Context context;
    public TextLayerSize size;
    private final Paint bgPaint = new Paint();

    public TextLayer(Context context) {
        this.context = context;
    }

    /** Sets the layer to show the text inside the given rectangle (layer units, no rotation). */
    public void setBounds(float left, float top, float right, float bottom) {
        matrix.reset();
        // Fits the text box to the target rectangle. Example: a 200x40 text box at (0,0)-(400,80)
        // is scaled by 2 in both directions.
        matrix.postScale((right - left) / size.width, (bottom - top) / size.height);
        matrix.postTranslate(left, top);
    }

    @Override
    public RectF getBounds() {
        return new RectF(0, 0, size.width, size.height);
    }

    @Override
    public void draw(Canvas canvas, Matrix renderMatrix) {
        canvas.save();
        canvas.concat(renderMatrix);
        canvas.concat(matrix);
        // A background colour of 0 means no box is drawn behind the text.
        if (size.backgroundColor != 0) {
            bgPaint.setColor(size.backgroundColor);
            // The background fills the same unscaled box that getBounds reports, drawn under the
            // text in the same coordinates.
            canvas.drawRect(getBounds(), bgPaint);
        }
        size.layout.draw(canvas);
        canvas.restore();
    }

    /** Opens the text editor for this layer. */
    public void edit(LayerDocument document) {
        if (document.editListener != null)
            document.editListener.onEditText(this);
    }
}
