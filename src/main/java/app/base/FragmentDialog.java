/*
 * Dialog used when a BaseFragment is shown as a dialog. Dismissing it hides the soft keyboard from
 * the fragment's dialog window before the normal dismiss runs.
 */
package app.base;

import android.content.Context;

import androidx.activity.ComponentDialog;

import com.blankj.utilcode.util.KeyboardUtils;

public final class FragmentDialog extends ComponentDialog {
    public final BaseFragment fragment;

    public FragmentDialog(BaseFragment fragment, Context context, int theme) {
        super(context, theme);
        this.fragment = fragment;
    }

    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftInput(this.fragment.getDialog().getWindow());
        super.dismiss();
    }
}
