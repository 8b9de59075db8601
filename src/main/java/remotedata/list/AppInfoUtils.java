/*
 * Reads the app's own label, icon, version and CHANNEL meta-data from the package manager, each
 * method looking the package up afresh.
 */
package remotedata.list;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * The app's name, icon, version and install channel as the package manager reports them.
 */
public class AppInfoUtils {

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // getApplicationLabel returns a CharSequence, which is turned into a String here.
        return context.getPackageManager().getApplicationLabel(info).toString();
    }

    public static Drawable getAppIcon(Context context) {
        return context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }

    /** versionName of the installed package, "" when unknown. */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks for the basic package info, which carries versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** versionCode of the installed package, 0 when unknown. */
    public static long getVersionCode(Context context) {
        try {
            // PackageInfoCompat returns the full long version code on every API level.
            return androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The install channel, from the manifest's CHANNEL meta-data. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // GET_META_DATA is needed for metaData to be filled in; the value comes from the
            // manifest's CHANNEL entry.
            return info.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
