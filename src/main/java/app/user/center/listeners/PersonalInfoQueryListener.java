/*
 * Provides one shared user-info listener for callers that start the query without needing its
 * outcome. The success flag and the result are both dropped.
 */
package app.user.center.listeners;

import com.wellevan.shouzhang.base.user.api.QueryUserInfoResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;

/**
 * Shared listener that ignores the user-info result.
 */
public final class PersonalInfoQueryListener implements UserHelper.QueryUserInfoListener {
    public static final PersonalInfoQueryListener INSTANCE = new PersonalInfoQueryListener();

    @Override
    public final void onTaskDone(boolean success, QueryUserInfoResult result) {
    }
}
