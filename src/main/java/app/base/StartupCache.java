/*
 * Two static helpers: one wipes ConfigStorage, the other picks a language-specific asset path when
 * such an asset exists.
 */
package app.base;

import android.content.Context;

import java.util.Locale;

import smart.kit.app.io.AssetReader;

import shared.kit.modules.config.ConfigStorage;

/**
 * Cache helper of the start-up screens.
 */
public class StartupCache {

    /** The server has no config for this app: forget the one kept from earlier starts. */
    public static void clearCache(Context context) {
        ConfigStorage.clear(context);
    }

    /**
     * The copy of an asset for the current language: "name_<language>.ext" beside it when the app
     * ships one, otherwise the path itself.
     */
    public static String localizeAssetPath(Context context, String path) {
        // The path must contain a dot: without one, lastIndexOf gives -1 and substring throws. For
        // example, "rate_config.json" under German becomes "rate_config_de.json".
        int dot = path.lastIndexOf('.');
        String localized = path.substring(0, dot) + "_" + Locale.getDefault().getLanguage() + path.substring(dot);
        return AssetReader.exists(context, localized) ? localized : path;
    }
}
