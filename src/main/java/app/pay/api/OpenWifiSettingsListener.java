/*
 * Dialog button handler that ignores which button was pressed and opens the system Wi-Fi settings
 * screen from the stored activity.
 */
package app.pay.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class OpenWifiSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenWifiSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
