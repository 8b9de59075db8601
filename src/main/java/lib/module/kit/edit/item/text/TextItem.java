/*
 * Draws a TextSpec at its stored layout: the constructor sets the paint's size and font once, and
 * draw fills the optional background and then writes each line below the previous one.
 */
package lib.module.kit.edit.item.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import lib.module.kit.edit.sticker.StickerLayer;

/** Text drawn by a sticker layer, line by line as the editor laid it out. */
public class TextItem implements StickerLayer.Item {
    public final TextSpec spec;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextItem(TextSpec spec) {
        this.spec = spec;
        paint.setTextSize(spec.textSize);
        if (!TextUtils.isEmpty(spec.fontPath)) {
            try {
                // An unreadable font file leaves the default typeface in place.
                paint.setTypeface(Typeface.createFromFile(spec.fontPath));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public float getWidth() {
        // At least 1, even for an empty spec.
        return Math.max(1, spec.width);
    }

    @Override
    public float getHeight() {
        return Math.max(1, spec.height);
    }

    @Override
    public void draw(Canvas canvas) {
        // A bgColor of 0, fully transparent, skips the background box.
        if (spec.bgColor != 0) {
            paint.setColor(spec.bgColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        paint.setColor(spec.color);
        float top = 0;
        for (TextLine line : spec.lines) {
            canvas.drawText(line.text, 0, top + line.baseline, paint);
            top += line.height;
        }
    }
}
