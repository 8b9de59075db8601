package shared.kit.modules.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The remote configuration, kept as strings in the "remote_config" preferences file by the
 * loader of the start-up screen (for example enable_camera, ads_config).
 */
public class ConfigStorage {
    public static final String PREF_NAME = "remote_config";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** A stored "true" (any case) is true; a missing key or any other value is false. */
    public static boolean getBoolean(Context context, String key) {
        return Boolean.parseBoolean(prefs(context).getString(key, null));
    }
}
