/*
 * One shared instance serves every caller, since the empty body keeps no state and drops whatever
 * result the launcher returns.
 */
package app.user.center.listeners;

import androidx.activity.result.ActivityResultCallback;
/**
 * Shared result callback that ignores the result.
 */
public final class BooleanResultCallback implements ActivityResultCallback {
    public static final BooleanResultCallback INSTANCE = new BooleanResultCallback();

    @Override
    public final void onActivityResult(Object result) {
    }
}
