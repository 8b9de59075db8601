/*
 * Holds a text layer's content and style along with a StaticLayout built from them. The
 * constructor sets up the paint from the style fields and lays the text out, and relayout rebuilds
 * the layout whenever the width changes. width and height then feed the layer's bounds. clone
 * makes a new instance, copies the paint settings over, and lays the text out again.
 */
package lib.module.kit.edit.text;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text, style and laid-out size of a text layer (pixels, as typed in the text dialog).
 */
public class TextLayerSize implements Cloneable {
    public Typeface typeface;
    public String text;
    public int textColor;
    public int backgroundColor;
    public String fontPath;
    public float textSize;
    public float width;
    public float height;
    public TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public StaticLayout layout;

    public TextLayerSize(Typeface typeface, String text, int textColor, int backgroundColor, String fontPath,
                         float textSize, int width, int height) {
        this.typeface = typeface;
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.fontPath = fontPath;
        this.textSize = textSize;
        this.width = width;
        this.height = height;
        paint.setTypeface(typeface);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // Lays the text out at once, so layout is never null after the constructor.
        relayout(width);
    }

    /** Lays the text out again at the given width; the height follows the text. */
    public void relayout(float layoutWidth) {
        // The width never goes below 1, and the StaticLayout width is this value truncated to an
        // int.
        width = Math.max(1, layoutWidth);
        // A null text is laid out as an empty string.
        layout = new StaticLayout(text == null ? "" : text, paint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        // Height only grows: it keeps the larger of the old height and the laid-out height.
        // Example: height 100 with a 60-pixel layout stays 100.
        height = Math.max(height, layout.getHeight());
    }

    @Override
    public TextLayerSize clone() {
        // The constructor truncates width and height to ints, so the paint is copied afterwards
        // and the layout rebuilt at the exact float width.
        TextLayerSize copy = new TextLayerSize(typeface, text, textColor, backgroundColor, fontPath, textSize, (int) width, (int) height);
        copy.paint.set(paint);
        copy.relayout(width);
        return copy;
    }
}
