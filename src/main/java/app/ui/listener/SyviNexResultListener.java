/*
 * One shared instance serves as an activity-result callback. The result is cast to Boolean, which
 * throws ClassCastException for any other non-null type.
 */
package app.ui.listener;

import androidx.activity.result.ActivityResultCallback;
import com.wellevan.shouzhang.ui.activity.SyviNexActivity;

public final
class SyviNexResultListener implements ActivityResultCallback
{
    public static final SyviNexResultListener INSTANCE = new SyviNexResultListener();

    @Override
    public final void onActivityResult(Object o)
    {
        Boolean right = (Boolean) o;
    }
}
