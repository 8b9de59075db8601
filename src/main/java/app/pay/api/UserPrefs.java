package app.pay.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's general preferences (privacy approval, first-open time, ads switch...), kept apart
 * from the user's session in user_info_pref.
 */
public class UserPrefs {
    public static final String PREF_NAME = "app_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Whether the user is a VIP. The VIP state lives in UserInfo (user_info_pref), whose isVip this
     * must delegate to; UserInfo is not in the build yet (it needs UserHelper, the server API), so
     * until then nobody counts as VIP. Replace the body with {@code return UserInfo.isVip(context);}.
     */
    public static boolean isVip(Context context) {
        return false;
    }
}
