/*
 * Activity-result callback shared through one static instance; it casts each delivered result to
 * Boolean and keeps nothing from it.
 */
package app.shop.password;

import androidx.activity.result.ActivityResultCallback;

public final class BooleanConsumer implements ActivityResultCallback {

    public static final BooleanConsumer INSTANCE = new BooleanConsumer();

    @Override
    public final void onActivityResult(Object result) {
        Boolean value = (Boolean) result;
    }
}
