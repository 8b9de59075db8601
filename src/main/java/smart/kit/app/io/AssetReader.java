package smart.kit.app.io;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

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

    /** The UTF-8 text of assets/path, or null when it cannot be read. */
    public static String readText(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes content to file as UTF-8, replacing it; false when the write fails. */
    public static boolean writeToFile(String content, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
