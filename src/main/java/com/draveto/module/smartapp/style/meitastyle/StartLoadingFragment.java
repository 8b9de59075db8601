/*
 * Loading screen that, each time it resumes, starts a remote config load with the app's URL, app
 * id and channel. The result goes to StartLoadingResultListener, which is given a
 * StartLoadingTaskDoneHandler bound to this fragment. Exceptions thrown while starting the load
 * are only logged. TaskDoneListener reports completion as a success flag.
 */
package com.draveto.module.smartapp.style.meitastyle;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.wellevan.shouzhang.R;

import remotedata.list.AppInfoUtils;
import shared.kit.modules.config.ConfigStorage;
import app.base.AppConstants;
import app.ads.ui.StartLoadingResultListener;
import app.ads.ui.StartLoadingTaskDoneHandler;

public class StartLoadingFragment extends Fragment {
    public interface TaskDoneListener {

        void onTaskDone(boolean success);
    }

    public StartLoadingFragment() {
        super(R.layout.smartapp_meitastyle_fragment_start_loading);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Running in onResume repeats the load every time the fragment returns to the foreground,
        // not only once.
        try {
            StartLoadingTaskDoneHandler taskDoneListener = new StartLoadingTaskDoneHandler(this);

            ConfigStorage configStorage = new ConfigStorage(requireActivity());
            AppConstants config = AppConstants.appConfig;
            configStorage.loadConfig(
                    config.url,
                    config.appId,
                    AppInfoUtils.getChannel(requireContext()),
                    new StartLoadingResultListener(this, taskDoneListener));

        } catch (Exception e) {
            Log.e("StartLoadingFragment", "init failed", e);
        }
    }
}
