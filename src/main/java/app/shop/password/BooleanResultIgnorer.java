/*
 * An activity-result callback that casts the delivered result to Boolean and discards it; one
 * shared INSTANCE serves every caller.
 */
package app.shop.password;

import androidx.activity.result.ActivityResultCallback;

public final class BooleanResultIgnorer implements ActivityResultCallback {
    public static final BooleanResultIgnorer INSTANCE = new BooleanResultIgnorer();

    @Override
    public final void onActivityResult(final Object result) {
        // The result is not used.
        final Boolean ignored = (Boolean) result;
    }
}
