/*
 * Launches VipCenterFragment inside SmartFragmentActivity for use with registerForActivityResult,
 * passing the position string as extra_position. A cancelled result, a missing intent or an absent
 * extra all parse to false.
 */
package app.pay.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.vip.center.ui.VipCenterFragment;

/**
 * Opens the VIP centre for a position (mode 2). The result is true only for RESULT_OK with
 * extra_is_vip set.
 */
public class VipPermissionContract extends ActivityResultContract<String, Boolean> {
    @Override
    public Intent createIntent(Context context, String position) {
        Intent intent = new Intent(context, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", VipCenterFragment.class.getName());
        intent.putExtra("extra_mode", 2);
        intent.putExtra("extra_position", position);
        return intent;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // The null check comes before the extra is read, so an OK result with no intent gives
        // false instead of throwing.
        return resultCode == Activity.RESULT_OK && intent != null && intent.getBooleanExtra("extra_is_vip", false);
    }
}
