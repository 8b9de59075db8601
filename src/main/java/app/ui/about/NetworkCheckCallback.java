/*
 * Receives the status code of a ConfigStorage request during startup and decides whether loading
 * goes on. Codes 200 and 404 both pass true to the next listener; 404 first clears StartupCache.
 * Any other code shows a non-cancelable error dialog: its cancel button continues through
 * RetryDialogListener and its positive button opens Wi-Fi settings through WifiSettingsListener.
 * Without an attached activity the result is dropped.
 */
package app.ui.about;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.StartLoadingFragment;

import app.base.StartupCache;
import shared.kit.modules.config.ConfigStorage;

/**
 * Fragment: StartLoadingFragment
 * Continues on status 200 or 404, otherwise shows a connection error dialog.
 */
public final class NetworkCheckCallback implements ConfigStorage.Callback {
    public final StartLoadingFragment fragment;
    public final StartLoadingFragment.TaskDoneListener callback;

    public NetworkCheckCallback(
            StartLoadingFragment fragment,
            StartLoadingFragment.TaskDoneListener callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onResult(int status) {
        Activity activity = fragment.getActivity();

        if (activity != null) {
            switch (status) {
                case 200:
                case 404: {
                    // Clearing happens before callback.onTaskDone, so the next task starts with an
                    // empty StartupCache.
                    if (status == 404) {
                        StartupCache.clearCache(activity.getApplicationContext());
                    }

                    callback.onTaskDone(true);
                    return;
                }
                default: {
                    // A dialog is not shown for an activity that is finishing; in that case
                    // loading stops here without continuing or retrying.
                    if (!(activity.isFinishing())) {
                        final AlertDialog.Builder builder =
                                new AlertDialog.Builder(activity);

                        builder.setCancelable(false);
                        builder.setMessage(R.string.base_network_error_connect_failed)
                                .setNegativeButton(android.R.string.cancel, new RetryDialogListener(callback))
                                .setPositiveButton(R.string.base_network_error_btn_open_settings, new WifiSettingsListener(fragment))
                                .create()
                                .show();
                    }
                    return;
                }
            }
        }
    }
}
