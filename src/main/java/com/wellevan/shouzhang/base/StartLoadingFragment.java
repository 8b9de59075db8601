/*
 * While the loading layout is shown, starts a configuration load on every resume. The load gets a
 * network callback built from this fragment and a user-info task. Any exception during setup is
 * logged, and the screen stays as it is.
 */
package com.wellevan.shouzhang.base;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.wellevan.shouzhang.R;

import app.ui.about.NetworkCheckCallback;
import app.ui.about.UserInfoFetchTask;
import shared.kit.modules.config.ConfigStorage;
import remotedata.list.AppInfoUtils;
import app.base.AppConstants;

public class StartLoadingFragment extends Fragment {

    /**
     * A single callback that reports whether a step finished successfully.
     */
    public interface TaskDoneListener {

        void onTaskDone(boolean success);
    }

    public StartLoadingFragment() {
        super(R.layout.base_fragment_start_loading);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The task is created first because the network callback wraps it together with this
            // fragment.
            UserInfoFetchTask listener = new UserInfoFetchTask(this);
            ConfigStorage configStorage = new ConfigStorage(requireActivity());
            AppConstants config = AppConstants.appConfig;
            configStorage.loadConfig(config.url,
                    config.appId,
                    AppInfoUtils.getChannel(requireContext()),
                    new NetworkCheckCallback(this, listener));
        } catch (Exception e) {
            Log.e(StartLoadingFragment.class.getSimpleName(), "init failed", e);
        }
    }
}
