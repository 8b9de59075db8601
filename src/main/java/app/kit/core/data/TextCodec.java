package app.kit.core.data;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes the text of a catalogue asset (cover/cover.json, bg/bg.json, ...) into its JSON. A
 * catalogue is stored either as plain JSON, which is returned as it is, or as the Base64 of its
 * UTF-8 JSON.
 */
public class TextCodec {
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            return trimmed;
        }
        return new String(Base64.decode(trimmed, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
