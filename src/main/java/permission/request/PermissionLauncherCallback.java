/*
 * Receives the Boolean produced by RequestPermissionContract and hands it to the requester's
 * current listener, if one is set.
 */
package permission.request;

import androidx.activity.result.ActivityResultCallback;

public final class PermissionLauncherCallback implements ActivityResultCallback<Boolean> {
    public final PermissionRequester owner;

    public PermissionLauncherCallback(PermissionRequester owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Boolean result) {
        // Unboxing cannot throw here, because parseResult only ever returns non-null values.
        boolean granted = result;
        if (owner.resultCallback != null) {
            owner.resultCallback.onResult(granted);
        }
    }
}
