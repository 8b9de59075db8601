/*
 * Task listener holding the fragment and the spinner shown for the query.
 */
package app.vip.center.ui;

import app.pay.api.QueryUserResponse;
import app.pay.api.UserPrefs;
import app.ui.about.DefaultLoadingDialog;

/** After the user's state is refreshed on start: closes the spinner and checks the VIP state. */
public final class UserInfoRefreshCallback implements UserPrefs.TaskDoneListener {
    public final VipCenterFragment fragment;
    public final DefaultLoadingDialog dialog;

    public UserInfoRefreshCallback(VipCenterFragment fragment, DefaultLoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, QueryUserResponse response) {
        // Closed first and always, so the spinner goes away even when the fragment has left.
        // success and response are not read, so a failed query still checks the VIP state.
        dialog.dismiss();
        if (fragment.isAdded()) {
            fragment.checkVipStatus();
        }
    }
}
