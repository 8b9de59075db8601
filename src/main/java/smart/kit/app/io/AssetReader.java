/*
 * Reads, tests and copies files from the app's bundled assets, and writes text to files. Failures
 * come back as null or false rather than as exceptions.
 */
package smart.kit.app.io;

import android.content.Context;

import com.wellevan.shouzhang.InitApp;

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
        // Opening the asset is the existence test; the stream is closed again at once.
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
            // Copies in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies assets/path to file (the app's assets); false when either side fails. */
    public static boolean copyAsset(String path, File file) {
        // Uses the static InitApp.context, so the app must be initialised before this is called.
        try (InputStream in = InitApp.context.getAssets().open(path);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes content to file as UTF-8, replacing it; false when the write fails. */
    public static boolean writeToFile(String content, File file) {
        // FileOutputStream truncates an existing file before writing.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
