package app.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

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
        Dialog dialog = this.fragment.getDialog();
        Window window = dialog.getWindow();
        KeyboardUtils.hideSoftInput(window);
        super.dismiss();
    }
}
