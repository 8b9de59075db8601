/*
 * Startup listener that starts the configured home activity from the loading fragment, then
 * finishes the loading activity without a transition. It ignores the success flag and does nothing
 * once the fragment has no activity.
 */
package app.ui.about;

import android.app.Activity;
import android.content.Intent;


import com.wellevan.shouzhang.base.StartLoadingFragment;

import app.base.AppConstants;

/**
 * Fragment: StartLoadingFragment
 * Opens the home activity and closes the loading screen.
 */
public final class MainNavigator implements StartLoadingFragment.TaskDoneListener {
    public final StartLoadingFragment fragment;

    public MainNavigator(StartLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskDone(boolean success) {
        final Activity activity = fragment.getActivity();

        if (activity != null) {
            Intent intent =
                    new Intent(activity, AppConstants.appConfig.homeActivity);

            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            fragment.startActivity(intent);
            activity.finish();
            // Called right after finish so the closing activity does not animate out.
            activity.overridePendingTransition(0, 0);
        }
    }
}
