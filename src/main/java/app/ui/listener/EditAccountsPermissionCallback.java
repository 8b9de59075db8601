/*
 * Permission result listener that ignores the success flag and calls
 * MediaUtils.pickImageWithPermission with zero numeric arguments and false, passing picks on to an
 * AccountsImagePickCallback.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import app.base.util.MediaUtils;
import permission.request.PermissionRequester;

public final class EditAccountsPermissionCallback implements PermissionRequester.PermissionResultListener {
    public final EditAccountsActivity activity;

    public EditAccountsPermissionCallback(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success) {
        MediaUtils.pickImageWithPermission(activity.self2, 0, 0, 0, 0, false, new AccountsImagePickCallback(activity));
    }
}
