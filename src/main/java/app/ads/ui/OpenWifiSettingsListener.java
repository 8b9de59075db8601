/*
 * Dialog button handler that sends the user from the start-loading screen to the system Wi-Fi
 * settings; StartLoadingResultListener uses it as the positive button of its network error dialog.
 */
package app.ads.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.draveto.module.smartapp.style.meitastyle.StartLoadingFragment;

import java.util.Objects;

    public final class OpenWifiSettingsListener implements DialogInterface.OnClickListener {
        public final StartLoadingFragment fragment;

        public OpenWifiSettingsListener(StartLoadingFragment startLoadingFragment) {
            this.fragment = startLoadingFragment;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            StartLoadingFragment startLoadingFragment = this.fragment;
            Objects.requireNonNull(startLoadingFragment);
            // The dialog and the button index are ignored, and the loading activity is not
            // finished here.
            startLoadingFragment.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
