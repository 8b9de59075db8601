package app.base;

import android.content.Context;

import shared.kit.modules.config.ConfigStorage;

/**
 * Cache helper of the start-up screens.
 */
public class SaveCartContinuation {

    /** The server has no config for this app: forget the one kept from earlier starts. */
    public static void clearCache(Context context) {
        ConfigStorage.clear(context);
    }
}
