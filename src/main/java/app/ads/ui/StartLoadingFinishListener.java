/*
 * Ends start-up loading: opens the home activity named in AppConstants.appConfig and finishes the
 * loading activity with no transition animation. The success flag is never read, so every call
 * behaves alike.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.Intent;

import com.draveto.module.smartapp.style.meitastyle.StartLoadingFragment;

import app.base.AppConstants;

    public final class StartLoadingFinishListener implements StartLoadingFragment.TaskDoneListener {
        public final StartLoadingFragment fragment;

        public StartLoadingFinishListener(StartLoadingFragment startLoadingFragment) {
            this.fragment = startLoadingFragment;
        }

        @Override
        public final void onTaskDone(boolean success) {
            StartLoadingFragment startLoadingFragment = this.fragment;
            Activity activity = startLoadingFragment.getActivity();
            // A detached fragment has no activity, and then nothing happens.
            if (activity != null) {
                Intent intent = new Intent(activity, AppConstants.appConfig.homeActivity);
                // Passes any pending result request from the loading activity on to the main one.
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startLoadingFragment.startActivity(intent);
                activity.finish();
                // Passing zero for both animations suppresses the transition that finishing would
                // otherwise play.
                activity.overridePendingTransition(0, 0);
            }
        }
    }
