/*
 * Long-press handler on the About screen that opens OperationInfoFragment in SmartFragmentActivity
 * through ViewDialogUtils.startWithClassName, the same way the settings listeners open their
 * screens.
 */
package app.ads.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.util.view.common.ViewDialogUtils;

    public final class OpenOperationInfoLongListener implements View.OnLongClickListener {
        public final AboutFragment host;

        public OpenOperationInfoLongListener(AboutFragment aboutFragment) {
            this.host = aboutFragment;
        }

        @Override
        public final boolean onLongClick(View view) {
            Class<OperationInfoFragment> cls = OperationInfoFragment.class;
            FragmentActivity activity = this.host.requireActivity();
            Intent intent = new Intent(activity, SmartFragmentActivity.class);
            ViewDialogUtils.startWithClassName(cls, intent, "extra_fragment_class_name", activity, intent);
            // Returning true consumes the long press, so no ordinary click fires for the same
            // touch.
            return true;
        }
    }
