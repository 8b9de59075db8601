/*
 * Launches the app's store page with one ACTION_VIEW intent on a market: URI built from the
 * activity's own package name. A missing store app is caught and ignored.
 */
package app.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's page in the app store (the privacy and terms pages are AppUtil.openPrivacyPolicy and
 * openTermsOfService).
 */
public class PrivacyPageNavigator {

    /** Opens market://details for this package; without a store app, nothing happens. */
    public static void openStore(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // NEW_TASK lets the store open in its own task rather than on this activity's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app store on the device
        }
    }
}
