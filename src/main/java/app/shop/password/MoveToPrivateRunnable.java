/*
 * Runs after an entry has been moved. It shows a short toast, dismisses the password dialog, and
 * then dismisses any dialog the preview screen currently holds.
 */
package app.shop.password;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.ui.activity.PreviewActivity;

import app.base.BaseActivity;

public final class MoveToPrivateRunnable implements Runnable {
    public final PasswordDialogFragment dialog;
    public final BaseActivity activity;

    public MoveToPrivateRunnable(PasswordDialogFragment passwordDialogFragment, BaseActivity baseActivity) {
        this.dialog = passwordDialogFragment;
        this.activity = baseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ToastUtils.showShort("\u5df2\u79fb\u52a8\u5230\u79c1\u5bc6\u624b\u5e10\u672c");
        this.dialog.dismissAllowingStateLoss();
        // The activity is cast to PreviewActivity, so this runnable must be built with that
        // activity or the cast throws ClassCastException.
        androidx.fragment.app.DialogFragment previewDialog = ((PreviewActivity) this.activity).currentDialog;
        // currentDialog is null when the preview screen has no dialog open.
        if (previewDialog != null) {
            previewDialog.dismissAllowingStateLoss();
        }
    }
}
