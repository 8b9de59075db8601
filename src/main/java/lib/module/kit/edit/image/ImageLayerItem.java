/*
 * Wraps a content uri as a bitmap decoded on demand: the size getters and draw all call load, so
 * whichever runs first decodes the picture and later calls reuse it.
 */
package lib.module.kit.edit.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;

import java.io.InputStream;

import lib.module.kit.edit.sticker.StickerLayer;

/**
 * A picture drawn by a sticker layer (photo, sticker) or used as a brush/tape stamp. width and
 * height are its size in layer units; 0 means the picture's own pixel size.
 */
public class ImageLayerItem implements StickerLayer.Item {
    public final Context context;
    public final Uri uri;
    public int width;
    public int height;
    public Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ImageLayerItem(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /** Decodes the picture once; a picture that cannot be read stays a grey box. */
    public void load() {
        // A decoded bitmap is kept, so repeated calls cost nothing; a failed decode leaves null
        // and is tried again on the next call.
        if (bitmap != null)
            return;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
    }

    @Override
    public float getWidth() {
        if (width > 0)
            return width;
        load();
        // A fixed width or height wins over the picture; an unreadable picture reports 100 × 100.
        return bitmap != null ? bitmap.getWidth() : 100;
    }

    @Override
    public float getHeight() {
        if (height > 0)
            return height;
        load();
        return bitmap != null ? bitmap.getHeight() : 100;
    }

    @Override
    public void draw(Canvas canvas) {
        load();
        // The bitmap is stretched into the item's size, so a set width and height can change its
        // aspect ratio.
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        if (bitmap != null)
            canvas.drawBitmap(bitmap, null, dst, paint);
        else {
            paint.setColor(0xffcccccc);
            canvas.drawRect(dst, paint);
        }
    }
}
