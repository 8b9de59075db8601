package app.user.center.listeners;

import com.wellevan.shouzhang.base.user.api.QueryUserInfoResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.ui.UserCenterPersonalInfoFragment;

/**
 * Shared listener that ignores the user-info result; its only statement reads a static field.
 */
public final class PersonalInfoQueryListener implements UserHelper.QueryUserInfoListener {
    public static final PersonalInfoQueryListener INSTANCE = new PersonalInfoQueryListener();

    @Override
    public final void onTaskDone(boolean success, QueryUserInfoResult result) {
        int requestCode = UserCenterPersonalInfoFragment.DEFAULT_STATE;
    }
}
