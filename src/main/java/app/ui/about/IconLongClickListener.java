/*
 * A long press on the about screen's app icon starts SmartFragmentActivity with
 * OperationFragment's class name as extra_fragment_class_name. That opens the screen of package,
 * channel and version code details.
 */
package app.ui.about;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

/**
 * Fragment: AboutFragment
 * View: R.id.icon
 */
public final class IconLongClickListener implements android.view.View.OnLongClickListener {
    public final AboutFragment fragment;

    public IconLongClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        final Class<OperationFragment> fragmentClass = OperationFragment.class;
        final FragmentActivity activity = fragment.requireActivity();
        final Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", fragmentClass.getName());
        activity.startActivity(intent);
        // Returning true marks the long press as consumed, so no ordinary click fires after it.
        return true;
    }
}
