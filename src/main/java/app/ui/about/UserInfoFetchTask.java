/*
 * Startup step that runs after a successful previous task. When UserInfo says a new server time is
 * needed, it queries user info from the server; otherwise it goes straight to AdsTaskCallback. The
 * query path reaches AdsTaskCallback through UserInfoCallback.
 */
package app.ui.about;

import android.app.Activity;

import com.wellevan.shouzhang.base.StartLoadingFragment;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.data.UserInfo;

/**
 * Fragment: StartLoadingFragment
 * Refreshes the user info when needed before the ads task runs.
 */
public final class UserInfoFetchTask implements StartLoadingFragment.TaskDoneListener {
    public final StartLoadingFragment fragment;

    public UserInfoFetchTask(StartLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskDone(boolean success) {
        final AdsTaskCallback adsTaskDoneListener = new AdsTaskCallback(fragment);
        final Activity activity = fragment.getActivity();

        // A failed previous step or a detached fragment stops the chain here, so this point starts
        // neither ads nor the home screen.
        if (success && activity != null) {
            if (UserInfo.needFetchNewServerTime(activity.getApplicationContext())) {
                UserHelper.queryUserInfo(
                        activity,
                        new UserInfoCallback(adsTaskDoneListener)
                );
            } else {
                adsTaskDoneListener.onTaskDone(true);
            }
        }
    }
}
