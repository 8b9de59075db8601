/*
 * An identity pass-through: decode returns its argument, null included.
 */
package app.kit.core.data;

/**
 * The decoder the catalogue loaders (cover/cover.json, bg/bg.json, ...) pass asset text through.
 * The catalogues ship as plain JSON, so it hands the text on unchanged.
 */
public class TextCodec {
    public static String decode(String text) {
        return text;
    }
}
