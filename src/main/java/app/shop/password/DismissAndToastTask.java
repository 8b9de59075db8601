/*
 * Dismisses the given dialog and then shows desc as a short toast, both in one Runnable.
 */
package app.shop.password;


import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DismissAndToastTask implements Runnable {
    public final MoveAccountDialogFragment dialog;
    public final String desc;

    public DismissAndToastTask(MoveAccountDialogFragment dialog, String desc) {
        this.dialog = dialog;
        this.desc = desc;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(desc, "$desc");
        // dismissAllowingStateLoss does not throw if the host has already saved its state, so the
        // task may run late.
        dialog.dismissAllowingStateLoss();
        ToastUtils.showShort(desc);
    }
}
