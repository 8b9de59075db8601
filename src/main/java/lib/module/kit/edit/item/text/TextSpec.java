/*
 * Plain data, serialised whole by Gson into a text sticker's saved item and read back by
 * LayerDocument.load.
 */
package lib.module.kit.edit.item.text;

import java.util.ArrayList;
import java.util.List;

/** Text of a text sticker as laid out by the editor: style, colours and one entry per line. */
public class TextSpec {
    public String fontPath;
    public String text;
    public int color;
    public int bgColor;
    public float textSize;
    public int height;
    public int width;
    public List<TextLine> lines = new ArrayList<>();
}
