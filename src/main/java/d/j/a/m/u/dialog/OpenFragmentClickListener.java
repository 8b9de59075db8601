/*
 * Dialog button listener that starts the host fragment activity on UserCenterStartFragment in mode
 * 3.
 */
package d.j.a.m.u.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.user.center.listeners.UserCenterStartFragment;

public final class OpenFragmentClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenFragmentClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", UserCenterStartFragment.class.getName());
        intent.putExtra("extra_mode", 3);
        // Started with startActivity rather than through a result contract, so unlike
        // LoginContract no login flag comes back to this activity.
        activity.startActivity(intent);
    }
}
