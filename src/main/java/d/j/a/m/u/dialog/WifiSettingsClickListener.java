/*
 * Dialog button listener that opens the system Wi-Fi settings screen from the stored activity.
 */
package d.j.a.m.u.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public WifiSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Settings.ACTION_WIFI_SETTINGS is a standard system action, so no component name is
        // needed.
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
