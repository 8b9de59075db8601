/*
 * Resolves a relative path under the app's external files folder and creates its parent folders,
 * but not the file itself.
 */
package app.kit.core.storage;

import android.content.Context;

import java.io.File;

/**
 * Files under the app's external files folder.
 */
public class StorageUtils {
    public static File getFile(Context context, String relPath) {
        File file = new File(context.getExternalFilesDir(null), relPath);
        file.getParentFile().mkdirs();
        return file;
    }
}
