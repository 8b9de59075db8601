/*
 * Dialog button handler that opens SmartFragmentActivity hosting VipCenterFragment, whichever
 * button was pressed.
 */
package app.pay.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.vip.center.ui.VipCenterFragment;

public final class OpenPayFragmentListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenPayFragmentListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        // The fragment is passed by class name, so renaming VipCenterFragment needs no change
        // here; extra_mode is set to 3 alongside it.
        intent.putExtra("extra_fragment_class_name", VipCenterFragment.class.getName());
        intent.putExtra("extra_mode", 3);
        activity.startActivity(intent);
    }
}
