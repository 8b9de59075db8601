/*
 * Activity-result contract that opens the host fragment activity on CoinsCenterFragment with a
 * fixed "dress_up" position and a caller-supplied Integer, then reads back a boolean result flag.
 */
package d.j.a.m.u.activityresult;

import androidx.activity.result.contract.ActivityResultContract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.user.center.listeners.CoinsCenterFragment;

public class SyviNexContract extends ActivityResultContract {
    @Override
    public Intent createIntent(Context context, Object o) {
        // The input must be an Integer; it is stored under "extra_enough_recharge".
        Integer input = (Integer) o;
        Intent intent = new Intent(context, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", CoinsCenterFragment.class.getName());
        intent.putExtra("extra_mode", 2);
        intent.putExtra("extra_position", "dress_up");
        intent.putExtra("extra_enough_recharge", input);
        return intent;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        boolean result = false;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            result = intent.getBooleanExtra("extra_is_enough_recharge", false);
        }
        return result;
    }
}
