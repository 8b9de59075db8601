/*
 * Opens the about screen from the coins centre by launching SmartFragmentActivity, with the
 * AboutFragment class given to a helper together with the intent.
 */
package app.user.center.listeners;

import androidx.fragment.app.FragmentActivity;
import android.content.Intent;
import android.view.View;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.util.view.common.ViewDialogUtils;
import app.ui.about.AboutFragment;

public final class CoinsContactUsClickListener implements View.OnClickListener {
    public final CoinsCenterFragment fragment;

    public CoinsContactUsClickListener(CoinsCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Class<AboutFragment> clazz = AboutFragment.class;
        // requireActivity throws if the fragment is detached when the click arrives.
        FragmentActivity activity = fragment.requireActivity();
        // The intent targets SmartFragmentActivity. The fragment to host is given to the helper as
        // a class and is not put on the intent here.
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        // The helper receives the AboutFragment class, the intent, the extra key and the activity,
        // and does the rest of building and launching.
        ViewDialogUtils.startWithClassName(clazz, intent, "extra_fragment_class_name", activity, intent);
    }
}
