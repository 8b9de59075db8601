/*
 * Places one item in a layer through the layer's matrix. setBounds fits the item's own
 * width-by-height box into a rectangle, and getBounds reports that unscaled box. draw stacks the
 * render matrix, the layer matrix and an optional mirror before letting the item paint itself.
 * duplicate and edit act on the owning LayerDocument: one adds and selects a shifted copy, the
 * other hands text to the edit listener or toggles the mirror.
 */
package lib.module.kit.edit.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import lib.module.kit.edit.Layer;
import lib.module.kit.edit.LayerDocument;
import lib.module.kit.edit.RenderContext;
import lib.module.kit.edit.item.text.TextItem;

/** A layer that draws one item (a picture or a block of text) through its matrix. */
public class StickerLayer extends Layer {
    /** What a sticker layer draws, in its own coordinates from (0,0) to (width,height). */
    public interface Item {
        float getWidth();

        float getHeight();

        void draw(Canvas canvas);
    }

    public Item item;
    public boolean flipped;

    public StickerLayer(Item item) {
        this.item = item;
    }

    /** Sets the layer to show the item inside the given rectangle (layer units, no rotation). */
    public void setBounds(float left, float top, float right, float bottom) {
        matrix.reset();
        // Scales the item's own size to the target size and then moves it. Example: a 100x50 item
        // placed at (10,20)-(210,120) gets scale (2,2), then a shift of (10,20).
        matrix.postScale((right - left) / item.getWidth(), (bottom - top) / item.getHeight());
        matrix.postTranslate(left, top);
    }

    @Override
    public RectF getBounds() {
        return new RectF(0, 0, item.getWidth(), item.getHeight());
    }

    @Override
    public void draw(Canvas canvas, Matrix renderMatrix) {
        canvas.save();
        canvas.concat(renderMatrix);
        canvas.concat(matrix);
        if (flipped)
            canvas.scale(-1, 1, item.getWidth() / 2, 0);
        item.draw(canvas);
        canvas.restore();
    }

    /** Adds a copy, shifted by 20dp on screen, on top of the stack and selects it. */
    public void duplicate(LayerDocument document, RenderContext rc) {
        // The copy draws the same item object, so anything that changes the item shows in both
        // layers.
        StickerLayer copy = new StickerLayer(item);
        copy.flipped = flipped;
        copy.matrix.set(matrix);
        // Converts 20dp of screen distance into layer units by dividing by the render scale.
        // Example: density 3 at render scale 1.5 gives a shift of 40 units, which appears as 20dp
        // on screen.
        float shift = 20 * android.content.res.Resources.getSystem().getDisplayMetrics().density / rc.scale();
        copy.matrix.postTranslate(shift, shift);
        // Adding at the end of the list puts the copy on top, and it is then made the selected
        // layer.
        document.layers.add(copy);
        document.selectLayer(copy);
    }

    /** Text items open the text editor; pictures are mirrored. */
    public void edit(LayerDocument document) {
        if (item instanceof TextItem) {
            if (document.editListener != null)
                document.editListener.onEditSticker(this);
        } else
            flipped = !flipped;
    }
}
