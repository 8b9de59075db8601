package smart.kit.app.io;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the app's bundled assets.
 */
public class AssetReader {
    /** Whether assets/path exists. */
    public static boolean exists(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
