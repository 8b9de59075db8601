/*
 * Each name is a random UUID with its dashes removed, which gives 32 hex characters, followed by
 * .png.
 */
package app.base.util;

import java.util.UUID;

/** Names for files the app writes. */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    /** A new unique file name, e.g. for a cover image written to the temp folder. */
    public static String newFileName() {
        return UUID.randomUUID().toString().replace("-", "") + ".png";
    }
}
