/*
 * Decides whether start-up loading goes on, based on the result code of a ConfigStorage callback.
 * Codes 200 and 404 call the wrapped listener with true, 404 only after clearing the startup
 * cache. Any other code shows a network error dialog whose cancel button goes to
 * TaskDoneClickListener and whose other button opens Wi-Fi settings. Once the fragment has no
 * activity, nothing happens.
 */
package app.ads.ui;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.wellevan.shouzhang.R;
import com.draveto.module.smartapp.style.meitastyle.StartLoadingFragment;

import shared.kit.modules.config.ConfigStorage;
import app.base.StartupCache;

    public final class StartLoadingResultListener implements ConfigStorage.Callback {
        public final StartLoadingFragment fragment;

        public final StartLoadingFragment.TaskDoneListener listener;

        public StartLoadingResultListener(StartLoadingFragment startLoadingFragment, StartLoadingFragment.TaskDoneListener taskDoneListener) {
            this.fragment = startLoadingFragment;
            this.listener = taskDoneListener;
        }

        @Override
        public final void onResult(int code) {
            StartLoadingFragment startLoadingFragment = this.fragment;
            StartLoadingFragment.TaskDoneListener taskDoneListener = this.listener;
            Activity activity = startLoadingFragment.getActivity();
            if (activity == null) {
                return;
            }
            if (code != 200) {
                // A 404 clears the startup cache, then falls through to continue loading just like
                // a 200.
                if (code == 404) {
                    StartupCache.clearCache(activity.getApplicationContext());
                } else if (!activity.isFinishing()) {
                    // Reached only while the activity isn't finishing; a finishing activity
                    // returns without continuing.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Not cancelable, so back can't close it and one of the two buttons must be
                    // picked.
                    builder.setCancelable(false);
                    builder.setMessage(R.string.smartapp_wellevan_style_network_error_connect_failed);
                    builder.setNegativeButton(android.R.string.cancel, new TaskDoneClickListener(taskDoneListener));
                    builder.setPositiveButton(R.string.smartapp_wellevan_style_network_error_btn_open_settings, new OpenWifiSettingsListener(startLoadingFragment));
                    builder.create().show();
                    return;
                } else {
                    return;
                }
            }
            // Reached only for 200 or 404; a code such as 500 never gets here.
            taskDoneListener.onTaskDone(true);
        }
    }
