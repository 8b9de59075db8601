/*
 * Writes the rated flag to the rate_pref preferences with apply, so the disk write happens
 * asynchronously.
 */
package app.base;

import android.content.Context;

/** Once rated (rate or feedback chosen), the rate prompt counts nothing and never shows again. */
public class RateUsHelper {
    public static void markRated(Context context) {
        context.getSharedPreferences("rate_pref", Context.MODE_PRIVATE).edit().putBoolean("pref_key_rated", true).apply();
    }
}
