/*
 * Positive button of the startup network error dialog. It opens the system Wi-Fi settings screen
 * from the loading fragment; this button does not resume loading.
 */
package app.ui.about;

import android.content.DialogInterface;
import android.content.Intent;


import com.wellevan.shouzhang.base.StartLoadingFragment;

/**
 * Fragment: StartLoadingFragment
 * Settings button of the network error dialog.
 */
public final class WifiSettingsListener implements DialogInterface.OnClickListener {
    public final StartLoadingFragment fragment;

    public WifiSettingsListener(StartLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        fragment.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }
}
