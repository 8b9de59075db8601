/*
 * Plain data for one line; TextItem reads only text, height and baseline.
 */
package lib.module.kit.edit.item.text;

/** One laid-out line: its text, size and baseline (pixels from the line's top). */
public class TextLine {
    public String text;
    public int width;
    public int height;
    public int baseline;
}
