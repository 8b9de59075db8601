/*
 * Draws the page background in document units under the render matrix. It paints a white rectangle
 * over the whole document, then the head, the foot and the tiled repeat image, each at its own
 * aspect ratio. load must run before draw, or only the white page appears, and an image that fails
 * to decode stays null.
 */
package lib.module.kit.edit.background;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import app.base.util.MediaUtils;
import lib.module.kit.edit.BgConfig;
import lib.module.kit.edit.Layer;
import lib.module.kit.edit.LayerDocument;

/**
 * The background as the bottom layer: head at the top, the repeat image tiled down the pages and
 * the foot at the bottom, each scaled to the page width. Without images it is a white page.
 */
public class BackgroundLayer extends Layer {
    public final BgConfig config;
    public final LayerDocument document;
    public Bitmap head, repeat, foot;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BackgroundLayer(LayerDocument document, BgConfig config) {
        this.document = document;
        this.config = config;
    }

    /** Reads the images (copied out of assets/bg on first use). */
    public void load() {
        head = decode(config.headName);
        repeat = decode(config.repeatName);
        foot = decode(config.footName);
    }

    private Bitmap decode(String name) {
        // A missing name means that part has no image; it is not an error.
        if (name == null || name.isEmpty())
            return null;
        try {
            return BitmapFactory.decodeFile(MediaUtils.getBgFile(config.context, name).getAbsolutePath());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public RectF getBounds() {
        return new RectF(0, 0, 1, document.height);
    }

    @Override
    public void draw(Canvas canvas, Matrix renderMatrix) {
        canvas.save();
        canvas.concat(renderMatrix);
        paint.setColor(0xffffffff);
        canvas.drawRect(getBounds(), paint);
        float top = 0;
        float bottom = document.height;
        if (head != null) {
            // Each image is one unit wide, so its height in units equals its pixel aspect ratio; a
            // 1080 × 216 head is 0.2 units tall.
            float h = head.getHeight() / (float) head.getWidth();
            canvas.drawBitmap(head, null, new RectF(0, 0, 1, h), paint);
            top = h;
        }
        if (foot != null) {
            float h = foot.getHeight() / (float) foot.getWidth();
            // The foot sits flush with the document bottom, and bottom then limits where repeat
            // tiles may go.
            bottom = document.height - h;
            canvas.drawBitmap(foot, null, new RectF(0, bottom, 1, document.height), paint);
        }
        if (repeat != null) {
            float h = repeat.getHeight() / (float) repeat.getWidth();
            canvas.save();
            // Clipping keeps the last tile from spilling over the foot; with head 0.2, foot top
            // 0.925 and tile 0.3, tiles start at 0.2, 0.5 and 0.8, and the last is cut at 0.925.
            canvas.clipRect(0, top, 1, bottom);
            for (float y = top; y < bottom; y += h)
                canvas.drawBitmap(repeat, null, new RectF(0, y, 1, y + h), paint);
            canvas.restore();
        }
        canvas.restore();
    }
}
