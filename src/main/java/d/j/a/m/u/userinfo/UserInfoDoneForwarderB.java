/*
 * Bridges a UserHelper user-info query callback to a UserInfo listener, forwarding just the
 * success flag.
 */
package d.j.a.m.u.userinfo;

import com.wellevan.shouzhang.base.user.api.QueryUserInfoResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.data.UserInfo;

public final class UserInfoDoneForwarderB implements UserHelper.QueryUserInfoListener {
    public final UserInfo.QueryUserInfoListener listener;

    public UserInfoDoneForwarderB(UserInfo.QueryUserInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onTaskDone(boolean success, QueryUserInfoResult result) {
        // The QueryUserInfoResult never reaches the wrapped listener; it gets only the boolean
        // outcome.
        listener.onTaskDone(success);
    }
}
