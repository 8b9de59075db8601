/*
 * Activity-result contract that opens the host fragment activity on UserCenterStartFragment and
 * reads back whether a login happened.
 */
package d.j.a.m.u.activityresult;

import androidx.activity.result.contract.ActivityResultContract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.user.center.listeners.UserCenterStartFragment;

public class LoginContract extends ActivityResultContract {
    @Override
    public Intent createIntent(Context context, Object o) {
        // The input must be a String; any other type throws ClassCastException here.
        String input = (String) o;
        Intent intent = new Intent(context, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", UserCenterStartFragment.class.getName());
        intent.putExtra("extra_mode", 2);
        intent.putExtra("extra_position", input);
        return intent;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        boolean result = false;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            result = intent.getBooleanExtra("extra_is_login", false);
        }
        return result;
    }
}
